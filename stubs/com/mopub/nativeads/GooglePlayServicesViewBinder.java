package com.mopub.nativeads;

/**
 * Stand-in for MoPub's GooglePlayServicesViewBinder (its Builder builds a ViewBinder).
 */
public class GooglePlayServicesViewBinder {
    public static class Builder {
        private final ViewBinder.Builder builder;

        public Builder(int layoutId) {
            builder = new ViewBinder.Builder(layoutId);
        }

        public Builder mediaLayoutId(int id) {
            // The media layout id is kept as the main image id, so render hides that view, whereas
            // MoPub shows the ad's media there.
            builder.mainImageId(id);
            return this;
        }

        public Builder iconImageId(int id) {
            builder.iconImageId(id);
            return this;
        }

        public Builder titleId(int id) {
            builder.titleId(id);
            return this;
        }

        public Builder textId(int id) {
            builder.textId(id);
            return this;
        }

        public Builder callToActionId(int id) {
            builder.callToActionId(id);
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            builder.privacyInformationIconImageId(id);
            return this;
        }

        public ViewBinder build() {
            return builder.build();
        }
    }
}
