/* Stands in for JVerification's JVerifyUIConfig (cn.jiguang.verifysdk.api): how the one-tap sign-in page looks. No page is shown here, so nothing of it is kept. */
package cn.jiguang.verifysdk.api;

import android.view.View;

public class JVerifyUIConfig {

    /** Told when a view the app added to the sign-in page is tapped. */
    public interface CustomViewClickListener {
        void onClicked(android.content.Context context, View view);
    }

    private JVerifyUIConfig() {
    }

    /**
     * Every setter ignores its arguments and build() returns an empty config, unlike
     * JVerification, whose builder keeps these settings for its sign-in page. A listener given to
     * addCustomView is never called here, since no page or view is shown.
     */
    public static class Builder {
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
            return this;
        }

        public Builder setPrivacyText(String before, String between1, String between2, String after) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, CustomViewClickListener listener) {
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
