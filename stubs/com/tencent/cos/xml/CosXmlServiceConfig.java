// Stand-in for Tencent COS's CosXmlServiceConfig (not served here), written from the app's
// callers. Only the region matters to the local object store (CosXmlSimpleService).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;

    private CosXmlServiceConfig(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public static class Builder {

        private String region;

        /**
         * The appid is dropped in this stub; the SDK keeps it in the config.
         */
        public Builder setAppidAndRegion(String appid, String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            // Objects are kept in a local folder, reached without any protocol.
            return this;
        }

        public Builder setAccelerate(boolean accelerate) {
            // Objects are kept in a local folder, reached without any accelerated domain.
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(region);
        }
    }
}
