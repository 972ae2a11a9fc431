/*
 * Defines the feature flags for each build mode and the single mode the app reads them from. Each
 * BuildMode constant is built by chaining a private builder, whose flags its constructor copies
 * once; the static mode field then selects which constant callers query. Because enum constants
 * are shared singletons, the setters on BuildMode change the flags for every reader of that
 * constant at runtime, not for a copy.
 */
package pelnero.base.build;

public class AppConfig {

    public enum BuildMode{
        /**
         * DEVELOPER differs from RELEASE_STORE only by leaving interstitial ads and crash
         * reporting off.
         */
        DEVELOPER(
                new BuildModeBuilder()
                        .setEnableAdsBanner(true)
                        .setEnableAdmobInterstitial(false)
                        .setEnableCrashLytics(false)
                        .setEnableGoogleAnalytics(true)
                        .setEnableSaveMultiScreenOnLeftSlide(false)
        ), RELEASE_STORE(
                new BuildModeBuilder()
                        .setEnableAdsBanner(true)
                        .setEnableAdmobInterstitial(true)
                        .setEnableCrashLytics(true)
                        .setEnableGoogleAnalytics(true)
        .setEnableSaveMultiScreenOnLeftSlide(false)

        );

        /**
         * Flags left unset on the builder arrive here as false, the default for boolean fields.
         */
        BuildMode(BuildModeBuilder builder) {
            this.enableAdsBanner = builder.enableAdsBanner;
            this.enableAdmobInterstitial = builder.enableAdmobInterstitial;
            this.enableCrashLytics = builder.enableCrashLytics;
            this.enableGoogleAnalytics = builder.enableGoogleAnalytics;
            this.enableSaveMultiScreenOnLeftSlide = builder.enableSaveMultiScreenOnLeftSlide;
        }

        public int getAdsFreq() {
            return adsFreq;
        }

        /**
         * Changes the frequency for this mode everywhere it is read, since the mode is a shared
         * enum constant.
         */
        public void setAdsFreq(int adsFreq) {
            this.adsFreq = adsFreq;
        }

        /**
         * Overrides the banner flag copied from the builder for all readers of this mode.
         */
        public void setEnableAdsBanner(boolean enableMobileAds) {
            this.enableAdsBanner = enableMobileAds;
        }

        public void setEnableAdmobInterstitial(boolean enableAdmobInterstitial) {
            this.enableAdmobInterstitial = enableAdmobInterstitial;
        }

        public void setEnableCrashLytics(boolean enableCrashLytics) {
            this.enableCrashLytics = enableCrashLytics;
        }

        public void setEnableGoogleAnalytics(boolean enableGoogleAnalytics) {
            this.enableGoogleAnalytics = enableGoogleAnalytics;
        }

        public void setEnableSaveMultiScreenOnLeftSlide(boolean enableSaveMultiScreenOnLeftSlide) {
            this.enableSaveMultiScreenOnLeftSlide = enableSaveMultiScreenOnLeftSlide;
        }

        boolean enableAdsBanner;
        boolean enableAdmobInterstitial;
        boolean enableCrashLytics;
        boolean enableGoogleAnalytics;
        /**
         * The builder has no ads frequency, so every mode starts with 6; field initializers run
         * before the constructor body, so the value is already set when the flags are copied.
         */
        int adsFreq = 6;
        boolean enableSaveMultiScreenOnLeftSlide;

        /**
         * Accessors return current values, including any runtime overrides made through the
         * setters above.
         */
        public boolean isEnableAdsBanner() {
            return enableAdsBanner;
        }

        public boolean isEnableAdmobInterstitial() {
            return enableAdmobInterstitial;
        }

        public boolean isEnableCrashLytics() {
            return enableCrashLytics;
        }

        public boolean isEnableGoogleAnalytics() {
            return enableGoogleAnalytics;
        }

        public boolean isEnableSaveMultiScreenOnLeftSlide() {
            return enableSaveMultiScreenOnLeftSlide;
        }

        /**
         * Collects flags before the enum constant is created; each setter returns this so the
         * calls chain inside the constant declarations.
         */
        private static class BuildModeBuilder{
            boolean enableAdsBanner;
            boolean enableAdmobInterstitial;
            boolean enableCrashLytics;
            boolean enableGoogleAnalytics;
            boolean enableSaveMultiScreenOnLeftSlide;

            public BuildModeBuilder() {
            }

            /**
             * To set flag for enable Ads Banner
             * @param isEnable
             * @return BuildModeBuilder object
             */
            public BuildModeBuilder setEnableAdsBanner(boolean isEnable){
                this.enableAdsBanner = isEnable;
                return this;
            }

            /**
             * set flag for show Admob Interstetial
             * @param isEnable
             * @return BuildModeBuilder object
             */
            public BuildModeBuilder setEnableAdmobInterstitial(boolean isEnable){
                this.enableAdmobInterstitial = isEnable;
                return this;
            }

            /**
             * set flag for send Crash Report
             * @param isEnable
             * @return BuildModeBuilder object
             */
            public BuildModeBuilder setEnableCrashLytics(boolean isEnable){
                this.enableCrashLytics = isEnable;
                return this;
            }

            /**
             * set flag for enable Google Analytic
             * @param isEnable
             * @return BuildModeBuilder object
             */
            public BuildModeBuilder setEnableGoogleAnalytics(boolean isEnable){
                this.enableGoogleAnalytics = isEnable;
                return this;
            }

            /**
             * set flag for saving multiple screens on the left slide menu
             * @param isEnable
             * @return BuildModeBuilder object
             */
            public BuildModeBuilder setEnableSaveMultiScreenOnLeftSlide(boolean isEnable){
                this.enableSaveMultiScreenOnLeftSlide = isEnable;
                return this;
            }
        }
    }

    /**
     * Getting or Setting Application Config mode to set flag value
     */
    public static BuildMode mode = BuildMode.RELEASE_STORE;
}
