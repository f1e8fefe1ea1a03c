/*
 * Holds a text token, an int32 count and an int64 timestamp, and converts them to and from the
 * protobuf binary wire format. On the wire the token is field 1, the count field 2 and the
 * timestamp field 3. writeTo and getSerializedSize share the same conditions and leave out an
 * empty token and zero numbers. dynamicMethod answers the protobuf lite base class: it merges
 * another session, parses tagged input, and supplies the default instance, fresh instances,
 * builders and a parser created once.
 */
package chat.protocol.frames;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Session extends com.google.protobuf.GeneratedMessageLite<Session, Session.Builder> implements MessageLiteOrBuilder {
    /**
     * Assigned once under the class lock in dynamicMethod; volatile so other threads see the
     * finished parser.
     */
    public static volatile Parser<Session> PARSER;
    /**
     * Shared empty session, frozen by the static block; every Builder and the parser start from
     * it.
     */
    public static final Session DEFAULT_INSTANCE;
    /**
     * Field 2 on the wire, an int32 varint; zero counts as unset.
     */
    public int count_;
    /**
     * Field 3 on the wire, an int64 varint; zero counts as unset.
     */
    public long timestamp_;
    /**
     * Field 1 on the wire; an empty token counts as unset.
     */
    public String token_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Session, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Needs DEFAULT_INSTANCE, which is only assigned once the static block has run.
            super(Session.DEFAULT_INSTANCE);
        }
    }

    static {
        Session session = new Session();
        DEFAULT_INSTANCE = session;
        // makeImmutable() is run on the default instance before parser() or a Builder can use it.
        session.makeImmutable();
    }

    public static Parser<Session> parser() {
        // Delegates to the default instance, whose parser is the one cached in PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Writes in field-number order, token first; a session with every field at its default writes
     * nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.token_.isEmpty()) {
            output.writeString(1, this.token_);
        }
        if (this.count_ != 0) {
            output.writeInt32(2, this.count_);
        }
        if (this.timestamp_ != 0) {
            // Written as a plain varint, so a negative timestamp takes 10 bytes.
            output.writeInt64(3, this.timestamp_);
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
        if (!this.token_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.token_);
        }
        if (this.count_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.count_);
        }
        if (this.timestamp_ != 0) {
            // For example, a timestamp of 1 takes 1 varint byte plus the tag; any positive long
            // takes at most 9 varint bytes, since 63 bits need nine 7-bit groups.
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, this.timestamp_);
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
                Session session = (Session) arg1;
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !session.token_.isEmpty(), session.token_);
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, session.count_ != 0, session.count_);
                // The timestamp is copied into locals first, but presence is still a non-zero
                // test, as for the int field.
                long timestamp = this.timestamp_;
                boolean hasTimestamp = timestamp != 0;
                long otherTimestamp = session.timestamp_;
                this.timestamp_ = visitor.visitLong(hasTimestamp, timestamp, otherTimestamp != 0, otherTimestamp);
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
                                // 10 is field 1 length-delimited, 16 is field 2 varint, and 24 is
                                // field 3 varint (3 << 3 | 0).
                                if (tag == 10) {
                                    this.token_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.count_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 24) {
                                    // readInt64 accepts the full signed 64-bit range.
                                    this.timestamp_ = input.readInt64();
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
                            // session.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case 3:
                // Returns null and does no work; the fields are only scalars and a String.
                return null;
            case 4:
                return new Session();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking keeps two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Session.class) {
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
