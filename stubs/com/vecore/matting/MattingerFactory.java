// Stand-in for the closed vecore video engine: makes the matting engine for a model (mode and the
// model's two files).
package com.vecore.matting;

public class MattingerFactory {

    public static class MattingerOption {
        int mode;
        String binPath;
        String protoPath;

        public MattingerOption setModel(int mode, String binPath, String protoPath) {
            this.mode = mode;
            this.binPath = binPath;
            this.protoPath = protoPath;
            return this;
        }
    }

    public static Mattinger getMattinger(MattingerOption option) {
        return new Mattinger(option);
    }
}
