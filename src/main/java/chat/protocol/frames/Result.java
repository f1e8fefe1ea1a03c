package chat.protocol.frames;

import f.h.d.r_2;
import f.h.d.s_2;

import java.io.IOException;

/**
 * Result message with a numeric code, a text and a detail string, at field numbers 1 to 3.
 */
public final class Result extends f.h.d.j_2<Result, Result.Builder> implements r_2 {
    public static volatile s_2<Result> PARSER;
    public static final Result DEFAULT_INSTANCE;
    public int code_;
    public String text_ = "";
    public String detail_ = "";

    public static final class Builder extends f.h.d.j_2.b_2<Result, Builder> implements r_2 {
        public Builder() {
            super(Result.DEFAULT_INSTANCE);
        }
    }

    static {
        Result result = new Result();
        DEFAULT_INSTANCE = result;
        // k() is run on the default instance before parser() or a Builder can use it.
        result.k();
    }

    /**
     * Parser obtained through the default instance. Frame uses it for payload field 4.
     */
    public static s_2<Result> parser() {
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
                Result result = (Result) arg1;
                // A code of 0 counts as unset, so merging never replaces a set code with 0, and
                // empty strings are handled the same way.
                this.code_ = visitor.d(this.code_ != 0, this.code_, result.code_ != 0, result.code_);
                this.text_ = visitor.g(!this.text_.isEmpty(), this.text_, !result.text_.isEmpty(), result.text_);
                this.detail_ = visitor.g(!this.detail_.isEmpty(), this.detail_, !result.detail_.isEmpty(), result.detail_);
                return this;
            case 2:
                f.h.d.e_2 input = (f.h.d.e_2) arg0;
                f.h.d.h_2 extensionRegistry = (f.h.d.h_2) arg1;
                boolean done = false;
                // Reads tagged fields until the end tag or a field that cannot be skipped.
                while (!done) {
                    try {
                        try {
                            int tag = input.n();
                            // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as
                            // strings.
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.code_ = input.j();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.text_ = input.m();
                                    continue;
                                }
                                if (tag == 26) {
                                    this.detail_ = input.m();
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
                return new Result();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked creation on the volatile field, so one parser is shared by all
                // threads.
                if (PARSER == null) {
                    synchronized (Result.class) {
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
