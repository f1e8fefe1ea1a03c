/*
 * Carries an integer code and two text fields, and converts them to and from the protobuf binary
 * wire format. writeTo and getSerializedSize cover fields 1 to 3 under matching conditions,
 * leaving out a zero code and empty strings. dynamicMethod answers the protobuf lite base class:
 * it merges another result, parses tagged input, and supplies the default instance, fresh
 * instances, builders and a parser created once.
 */
package chat.protocol.frames;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Result extends com.google.protobuf.GeneratedMessageLite<Result, Result.Builder> implements MessageLiteOrBuilder {
    /**
     * Assigned once under the class lock in dynamicMethod; volatile so other threads see the
     * finished parser.
     */
    public static volatile Parser<Result> PARSER;
    /**
     * Shared empty result, frozen by the static block; every Builder and the parser start from it.
     */
    public static final Result DEFAULT_INSTANCE;
    /**
     * Field 1 as an int32 varint; zero counts as unset.
     */
    public int code_;
    public String text_ = "";
    public String detail_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Result, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Needs DEFAULT_INSTANCE, which is only assigned once the static block has run.
            super(Result.DEFAULT_INSTANCE);
        }
    }

    static {
        Result result = new Result();
        DEFAULT_INSTANCE = result;
        // makeImmutable() is run on the default instance before parser() or a Builder can use it.
        result.makeImmutable();
    }

    public static Parser<Result> parser() {
        // Delegates to the default instance, whose parser is the one cached in PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Writes fields in number order; a result with every field at its default encodes to zero
        // bytes.
        if (this.code_ != 0) {
            output.writeInt32(1, this.code_);
        }
        if (!this.text_.isEmpty()) {
            output.writeString(2, this.text_);
        }
        if (!this.detail_.isEmpty()) {
            output.writeString(3, this.detail_);
        }
    }

    /**
     * Uses the memoizedSerializedSize cache (-1 means not computed), which is never cleared here,
     * so fields must not change after the first call. Each condition must match writeTo.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.code_ != 0) {
            // For example, a code of 200 is above 127 and needs a two-byte varint, so 1 tag byte +
            // 2 = 3 bytes.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.code_);
        }
        if (!this.text_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.text_);
        }
        if (!this.detail_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.detail_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    // Handles the base class's requests, selected by ordinal.
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Result result = (Result) arg1;
                // Zero and empty values count as absent in these flags, so they never take the
                // place of a set value in this result.
                this.code_ = visitor.visitInt(this.code_ != 0, this.code_, result.code_ != 0, result.code_);
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !result.text_.isEmpty(), result.text_);
                this.detail_ = visitor.visitString(!this.detail_.isEmpty(), this.detail_, !result.detail_.isEmpty(), result.detail_);
                return this;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                boolean done = false;
                // Reads tagged fields until the end tag or a field that cannot be skipped.
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 is field 1 varint (1 << 3 | 0); 18 and 26 are fields 2 and 3,
                                // length-delimited.
                                if (tag == 8) {
                                    this.code_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 18) {
                                    // Invalid UTF-8 raises InvalidProtocolBufferException, which
                                    // is caught and wrapped below.
                                    this.text_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 26) {
                                    this.detail_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Unknown fields are skipped; a tag skipField cannot skip ends reading
                                // like tag 0 does.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Both kinds of failure become a RuntimeException around an
                            // InvalidProtocolBufferException that carries this partly filled
                            // result.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case 3:
                // Returns null and does no work; the fields are only an int and two Strings.
                return null;
            case 4:
                return new Result();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking keeps two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Result.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // The parse branch and case 6 end here with the default instance.
        return DEFAULT_INSTANCE;
    }
}
