/*
 * Carries an opaque protobuf-lite payload: the parse branch of dynamicMethod stores every field it
 * reads in unknownFields, and writeTo and getSerializedSize work from that set alone, caching the
 * size. The frozen DEFAULT_INSTANCE from the static block seeds each Builder and supplies, through
 * parser(), one lazily built shared PARSER.
 */
package chat.protocol.frames;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Payload of Frame field 11 (NOTIFY). The tree holds no field list for it, so every field read is
 * kept as an unknown field and written back unchanged.
 */
public final class Notify extends com.google.protobuf.GeneratedMessageLite<Notify, Notify.Builder> implements MessageLiteOrBuilder {
    /**
     * Built on first request in dynamicMethod and shared afterwards; volatile so the
     * double-checked lock there hands other threads a fully built parser.
     */
    public static volatile Parser<Notify> PARSER;
    public static final Notify DEFAULT_INSTANCE;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Notify, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Notify.DEFAULT_INSTANCE);
        }
    }

    static {
        Notify notify = new Notify();
        DEFAULT_INSTANCE = notify;
        notify.makeImmutable();
    }

    public static Parser<Notify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 means not yet computed; any other value is returned as cached.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // With only unknown fields held, the size is theirs: an unknown varint field 1 with value
        // 5 is tag byte 8 plus byte 5, so 2.
        size = this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                // The unknown fields are merged by the base class after this call.
                return this;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Stops when readTag gives 0 at end of input or parseUnknownField returns
                        // false, as on an end-group tag; otherwise the field is kept with its
                        // data.
                        if (tag == 0 || !parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Rethrown unchecked with this partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new Notify();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (Notify.class) {
                        // The second test inside the lock keeps two racing threads from each
                        // building a parser.
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
