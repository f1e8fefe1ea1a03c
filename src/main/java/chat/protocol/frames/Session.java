package chat.protocol.frames;

import f.h.d.r_2;
import f.h.d.s_2;

import java.io.IOException;

/**
 * Session message with a token, a count and a timestamp, at field numbers 1 to 3.
 */
public final class Session extends f.h.d.j_2<Session, Session.Builder> implements r_2 {
    public static volatile s_2<Session> PARSER;
    public static final Session DEFAULT_INSTANCE;
    public int count_;
    public long timestamp_;
    /**
     * Starts empty; an empty token is treated as unset when merging.
     */
    public String token_ = "";

    public static final class Builder extends f.h.d.j_2.b_2<Session, Builder> implements r_2 {
        public Builder() {
            super(Session.DEFAULT_INSTANCE);
        }
    }

    static {
        Session session = new Session();
        DEFAULT_INSTANCE = session;
        // k() is run on the default instance before parser() or a Builder can use it.
        session.k();
    }

    /**
     * Parser obtained through the default instance. Frame uses it to read the payload for field 2.
     */
    public static s_2<Session> parser() {
        return DEFAULT_INSTANCE.h();
    }

    // Handles the base class's requests, selected by ordinal.
    @Override
    public final Object e(f.h.d.j_2.i_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                f.h.d.j_2.j_3 visitor = (f.h.d.j_2.j_3) arg0;
                Session session = (Session) arg1;
                // Each field merges only when nonzero or non-empty, so a 0 count, a 0 timestamp or
                // an empty token never replaces a set value.
                this.token_ = visitor.g(!this.token_.isEmpty(), this.token_, !session.token_.isEmpty(), session.token_);
                this.count_ = visitor.d(this.count_ != 0, this.count_, session.count_ != 0, session.count_);
                long timestamp = this.timestamp_;
                boolean hasTimestamp = timestamp != 0;
                long otherTimestamp = session.timestamp_;
                this.timestamp_ = visitor.i(hasTimestamp, timestamp, otherTimestamp != 0, otherTimestamp);
                return this;
            case 2:
                f.h.d.e_2 input = (f.h.d.e_2) arg0;
                f.h.d.h_2 extensionRegistry = (f.h.d.h_2) arg1;
                boolean done = false;
                // Reads tagged fields until the end tag or a field that cannot be skipped.
                while (!done) {
                    try {
                        try {
                            // Tags 10, 16 and 24 are field 1 length-delimited, then fields 2 and 3
                            // as varints.
                            int tag = input.n();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.token_ = input.m();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.count_ = input.j();
                                    continue;
                                }
                                if (tag == 24) {
                                    this.timestamp_ = input.k();
                                    continue;
                                }
                                // Unknown fields are skipped; a tag q cannot skip ends reading
                                // like tag 0 does.
                                if (input.q(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (f.h.d.l_2 e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new f.h.d.l_2(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new Session();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // PARSER is volatile and checked again under the class lock, so one parser is
                // created at most.
                if (PARSER == null) {
                    synchronized (Session.class) {
                        if (PARSER == null) {
                            PARSER = new f.h.d.j_2.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
