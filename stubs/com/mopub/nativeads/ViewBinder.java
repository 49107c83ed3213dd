package com.mopub.nativeads;

/**
 * Stand-in for MoPub's ViewBinder: a native ad layout and the ids of its views.
 */
public class ViewBinder {
    final int layoutId;
    final int titleId;
    final int textId;
    final int mainImageId;
    final int iconImageId;
    final int callToActionId;
    final int privacyInformationIconImageId;
    final int sponsoredTextId;

    ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        callToActionId = builder.callToActionId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        sponsoredTextId = builder.sponsoredTextId;
    }

    public static class Builder {
        final int layoutId;
        int titleId;
        int textId;
        int mainImageId;
        int iconImageId;
        int callToActionId;
        int privacyInformationIconImageId;
        int sponsoredTextId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public Builder sponsoredTextId(int id) {
            sponsoredTextId = id;
            return this;
        }

        /**
         * No extras are kept, unlike MoPub's builder, which also takes addExtra ids.
         */
        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
