package com.mopub.nativeads;

/**
 * Stand-in for MoPub's FacebookAdRenderer: draws Facebook-mediated ads (never served here).
 */
public class FacebookAdRenderer extends MoPubAdRenderer {
    public FacebookAdRenderer(ViewBinder viewBinder) {
        super(viewBinder, "facebook");
    }

    public static class FacebookViewBinder {
        public static class Builder {
            private final ViewBinder.Builder builder;

            public Builder(int layoutId) {
                builder = new ViewBinder.Builder(layoutId);
            }

            public Builder titleId(int id) {
                builder.titleId(id);
                return this;
            }

            public Builder textId(int id) {
                builder.textId(id);
                return this;
            }

            public Builder mediaViewId(int id) {
                builder.mainImageId(id);
                return this;
            }

            public Builder adIconViewId(int id) {
                builder.iconImageId(id);
                return this;
            }

            public Builder callToActionId(int id) {
                builder.callToActionId(id);
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                builder.privacyInformationIconImageId(id);
                return this;
            }

            public Builder sponsoredNameId(int id) {
                builder.sponsoredTextId(id);
                return this;
            }

            /**
             * Returns a plain ViewBinder, where MoPub's builder returns a FacebookViewBinder;
             * render hides the media and icon views it names.
             */
            public ViewBinder build() {
                return builder.build();
            }
        }
    }
}
