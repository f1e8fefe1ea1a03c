// Stand-in for the effect resource token of the vendor media SDK, which no registry serves. Plain: it carries the
// effect info it is given; the makeup level tells whether a makeup effect is active.
package app.video;

public class EffectToken implements app.callbacks.Token {
    public static class MakeupLevel {
        public boolean active;

        public boolean isEffectActive() {
            return active;
        }
    }

    public static class EffectInfo {
        public final MakeupLevel makeupLevel = new MakeupLevel();

        public MakeupLevel getMakeupLevel() {
            return makeupLevel;
        }
    }

    public EffectInfo effectInfo;

    public EffectInfo getEffectInfo() {
        return effectInfo;
    }
}
