// Stand-in for Tencent COS's TransferConfig (not served here), written from the app's callers;
// transfers to the local object store need no tuning, so it holds no settings.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
