/*
 * Wraps one chat protocol frame: an integer type in field 1, plus at most one payload message in
 * fields 2 to 13. The payload is held as an Object in payload_, with its field number in
 * payloadCase_. parseFrom turns a whole byte array into a frame through the library's partial
 * parser, which runs the parse branch of dynamicMethod. That branch reads each tag, decodes the
 * payload with the matching message type's parser and records the case. writeTo and
 * getSerializedSize go the other way, casting payload_ according to payloadCase_, so the two
 * fields must always change together.
 */
package chat.protocol.frames;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class Frame extends com.google.protobuf.GeneratedMessageLite<Frame, Frame.Builder> implements MessageLiteOrBuilder {
    /**
     * Assigned once in dynamicMethod under the class lock; the volatile field makes the finished
     * parser visible to other threads.
     */
    public static volatile Parser<Frame> PARSER;
    /**
     * Shared empty frame with type 0 and no payload; every Builder and the parser start from it.
     */
    public static final Frame DEFAULT_INSTANCE;
    /**
     * 0 when no payload is set, otherwise the field number, 2 to 13, of the message held in
     * payload_.
     */
    public int payloadCase_ = 0;
    /**
     * Holds a message whose class must match payloadCase_. writeTo, getSerializedSize and the
     * parser cast it on that basis, and a mismatch fails with ClassCastException.
     */
    public Object payload_;
    /**
     * Field 1 as an int32 varint; zero is treated as unset and is not written.
     */
    public int type_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Frame, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Needs DEFAULT_INSTANCE, which is only assigned once the static block has run.
            super(Frame.DEFAULT_INSTANCE);
        }
    }

    /**
     * Each constant's number equals its payload field number. 1 is absent because field 1 is
     * type_, and DATA_NOT_SET takes 0, the unset value of payloadCase_.
     */
    public enum PayloadCase implements com.google.protobuf.Internal.EnumLite {
        RET(2),
        SAUTH(3),
        SAUTHRET(4),
        MSGPSH(5),
        MSGSYN(6),
        MSGACK(7),
        MSGFIN(8),
        DISCONN(9),
        MSG(10),
        NOTIFY(11),
        MSGV2(12),
        NOTIFYV2(13),
        DATA_NOT_SET(0);
        
        public final int value;

        PayloadCase(int i) {
            this.value = i;
        }

        /**
         * Returns null for any number other than 0 and 2 to 13, for example 1 or 14, so callers of
         * getPayloadCase must allow a null result.
         */
        public static PayloadCase forNumber(int i) {
            if (i == 0) {
                return DATA_NOT_SET;
            }
            switch (i) {
                case 2:
                    return RET;
                case 3:
                    return SAUTH;
                case 4:
                    return SAUTHRET;
                case 5:
                    return MSGPSH;
                case 6:
                    return MSGSYN;
                case 7:
                    return MSGACK;
                case 8:
                    return MSGFIN;
                case 9:
                    return DISCONN;
                case 10:
                    return MSG;
                case 11:
                    return NOTIFY;
                case 12:
                    return MSGV2;
                case 13:
                    return NOTIFYV2;
                default:
                    return null;
            }
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public int getNumber() {
            return this.value;
        }

        @Deprecated
        public static PayloadCase valueOf(int i) {
            // Same lookup as forNumber, with the same null result for unknown numbers.
            return forNumber(i);
        }
    }

    static {
        // The default instance is made and then passed to makeImmutable() before any parser is built, since
        // the parser and every Builder start from it.
        Frame frame = new Frame();
        DEFAULT_INSTANCE = frame;
        frame.makeImmutable();
    }

    /**
     * Parses a whole byte array as one frame and rejects it when message.isInitialized() reports it
     * incomplete. Zero-length input yields a frame with no type and no payload.
     */
    public static Frame parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        Frame defaultInstance = Frame.DEFAULT_INSTANCE;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry();
        com.google.protobuf.GeneratedMessageLite message;
        try {
            // The whole array is treated as one frame. The limit pushed below caps reads at its
            // length, so a nested length prefix cannot read past it.
            int length = data.length;
            com.google.protobuf.CodedInputStream input = com.google.protobuf.CodedInputStream.newInstance(data, 0, length);
            try {
                input.pushLimit(length);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A failure to set the limit is rethrown unchecked as IllegalArgumentException,
                // not as InvalidProtocolBufferException.
                throw new IllegalArgumentException(e);
            }
            // Reads into a new mutable frame through the base class, which drives the parse branch
            // of dynamicMethod below.
            message = com.google.protobuf.GeneratedMessageLite.parsePartialFrom(defaultInstance, input);
            try {
                // Parsing can also stop on a tag that skipField cannot skip. In that case the last
                // tag is not 0 and this check throws, so only input that ends cleanly at the array
                // end is accepted.
                input.checkLastTagWas(0);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(message);
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e;
        }
        if (!message.isInitialized()) {
            throw new UninitializedMessageException(message).asInvalidProtocolBufferException().setUnfinishedMessage(message);
        }
        // The partial parser was given the Frame default instance, so the result is a Frame.
        return (Frame) message;
    }

    /**
     * Writes the type first, then the one payload whose field number equals payloadCase_. With
     * payloadCase_ at 0 only the type can be written, and an all-default frame writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.type_ != 0) {
            output.writeInt32(1, this.type_);
        }
        if (this.payloadCase_ == 2) {
            // writeMessage writes the tag, then the nested message's size as a varint, then its
            // bytes.
            output.writeMessage(2, (Session) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            output.writeMessage(3, (AuthRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            output.writeMessage(4, (Result) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            output.writeMessage(5, (MessagePush) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            output.writeMessage(6, (MessageSync) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            output.writeMessage(7, (MessageAck) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            output.writeMessage(8, (MessageFin) this.payload_);
        }
        if (this.payloadCase_ == 9) {
            output.writeMessage(9, (Disconnect) this.payload_);
        }
        if (this.payloadCase_ == 10) {
            output.writeMessage(10, (Message) this.payload_);
        }
        if (this.payloadCase_ == 11) {
            output.writeMessage(11, (Notify) this.payload_);
        }
        if (this.payloadCase_ == 12) {
            output.writeMessage(12, (MessageV2) this.payload_);
        }
        if (this.payloadCase_ == 13) {
            output.writeMessage(13, (NotifyV2) this.payload_);
        }
    }

    /**
     * Caches the total in memoizedSerializedSize, where -1 means not yet computed, and never
     * clears it here. So type_, payload_ and payloadCase_ must not change after the first call.
     * The conditions must mirror writeTo.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.type_ != 0) {
            // For example, type 3 costs 2 bytes: one tag byte and one varint byte.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.type_);
        }
        if (this.payloadCase_ == 2) {
            // Each payload costs its tag, a varint of the nested size and the nested bytes. A
            // 7-byte Session under field 2 costs 1 + 1 + 7 = 9.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, (Session) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            // Only one of these branches can add to the size, because payloadCase_ holds one
            // number.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, (AuthRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, (Result) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, (MessagePush) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, (MessageSync) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, (MessageAck) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, (MessageFin) this.payload_);
        }
        if (this.payloadCase_ == 9) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, (Disconnect) this.payload_);
        }
        if (this.payloadCase_ == 10) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, (Message) this.payload_);
        }
        if (this.payloadCase_ == 11) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(11, (Notify) this.payload_);
        }
        if (this.payloadCase_ == 12) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(12, (MessageV2) this.payload_);
        }
        if (this.payloadCase_ == 13) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(13, (NotifyV2) this.payload_);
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
                {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    Frame other = (Frame) arg1;
                    // type_ counts as set only when it is non-zero, so a type of 0 in the other
                    // frame is reported to the visitor as absent.
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    // Merges only the case the other frame holds. The flag passed to visitOneofMessage
                    // tells the visitor whether this frame already holds that same case.
                    switch (other.getPayloadCase()) {
                        case RET:
                            // For example, merging a frame in case 2 into one also in case 2
                            // passes true. A frame in case 5 would pass false here.
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 2, payload_, other.payload_);
                            break;
                        case SAUTH:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 3, payload_, other.payload_);
                            break;
                        case SAUTHRET:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 4, payload_, other.payload_);
                            break;
                        case MSGPSH:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 5, payload_, other.payload_);
                            break;
                        case MSGSYN:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 6, payload_, other.payload_);
                            break;
                        case MSGACK:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 7, payload_, other.payload_);
                            break;
                        case MSGFIN:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 8, payload_, other.payload_);
                            break;
                        case DISCONN:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 9, payload_, other.payload_);
                            break;
                        case MSG:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 10, payload_, other.payload_);
                            break;
                        case NOTIFY:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 11, payload_, other.payload_);
                            break;
                        case MSGV2:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 12, payload_, other.payload_);
                            break;
                        case NOTIFYV2:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 13, payload_, other.payload_);
                            break;
                        case DATA_NOT_SET:
                            // Reached when the other frame has no payload; the flag reports
                            // whether this frame holds one.
                            visitor.visitOneofNotSet(payloadCase_ != 0);
                            break;
                        default:
                            break;
                    }
                    // For the shared visitor instance, take over the other's payload case when it is set.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // For example, merging a frame in case 10 into one in case 5 leaves
                        // payloadCase_ at 10, matching the payload the visitor returned.
                        int otherCase = other.payloadCase_;
                        if (otherCase != 0) {
                            payloadCase_ = otherCase;
                        }
                    }
                    return this;
                }
            case 2:
                {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    // Each tag either fills a field and loops, or ends the loop. Tag 0 (end of
                    // input) and an unskippable tag both reach done = true.
                    boolean done = false;
                    // Reads tagged fields until the end tag or a field that cannot be skipped.
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                // A tag is the field number times 8 plus the wire type. 8 is field
                                // 1 varint, 18 is field 2 length-delimited, and so on up to 106
                                // for field 13.
                                switch (tag) {
                                    case 0:
                                        break;
                                    case 8:
                                        // A repeated type field overwrites the earlier value.
                                        this.type_ = input.readInt32();
                                        continue;
                                    case 18:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            // If the frame already holds this same case, the new
                                            // Session is merged into the existing one. Otherwise
                                            // the read replaces whatever payload was there, of any
                                            // case.
                                            if (payloadCase_ == 2) {
                                                builder = (Session.Builder) ((Session) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            // payload_ takes the newly read message first; when a
                                            // builder exists it is then replaced by the merged
                                            // result.
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(Session.parser(), extensionRegistry));
                                            if (builder != null) {
                                                // With two field-2 entries in one input, fields set
                                                // in the second override those of the first, and
                                                // fields left at their default keep the first's
                                                // values.
                                                builder.mergeFrom((Session) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            // Set last. If readMessage throws, this entry leaves
                                            // both payload_ and payloadCase_ as they were, because
                                            // the assignment above never happens.
                                            payloadCase_ = 2;
                                            continue;
                                        }
                                    case 26:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 3) {
                                                // Same merge-or-replace rule, for field 3 (tag 26).
                                                // A frame carrying field 2 and then field 3 ends up
                                                // holding only the AuthRequest, in case 3.
                                                builder = (AuthRequest.Builder) ((AuthRequest) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(AuthRequest.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((AuthRequest) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 3;
                                            continue;
                                        }
                                    case 34:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 4) {
                                                // Field 4 (tag 34 = 4 << 3 | 2) decodes with the
                                                // Result parser and, when the frame already holds a
                                                // Result, merges into it.
                                                builder = (Result.Builder) ((Result) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(Result.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((Result) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 4;
                                            continue;
                                        }
                                    case 42:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 5) {
                                                builder = (MessagePush.Builder) ((MessagePush) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            // Field 5, tag 42. The cast and the parser must name
                                            // the same type as writeTo's branch for case 5.
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(MessagePush.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((MessagePush) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 5;
                                            continue;
                                        }
                                    case 50:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 6) {
                                                builder = (MessageSync.Builder) ((MessageSync) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(MessageSync.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((MessageSync) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 6;
                                            continue;
                                        }
                                    case 58:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 7) {
                                                builder = (MessageAck.Builder) ((MessageAck) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(MessageAck.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((MessageAck) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 7;
                                            continue;
                                        }
                                    case 66:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 8) {
                                                builder = (MessageFin.Builder) ((MessageFin) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(MessageFin.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((MessageFin) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 8;
                                            continue;
                                        }
                                    case 74:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 9) {
                                                builder = (Disconnect.Builder) ((Disconnect) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            // Field 9, tag 74. A Disconnect read after any other
                                            // payload replaces it, since the case differs.
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(Disconnect.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((Disconnect) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 9;
                                            continue;
                                        }
                                    case 82:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 10) {
                                                builder = (Message.Builder) ((Message) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            // Field 10, tag 82, decoded with the Message parser.
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(Message.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((Message) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 10;
                                            continue;
                                        }
                                    case 90:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 11) {
                                                builder = (Notify.Builder) ((Notify) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(Notify.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((Notify) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 11;
                                            continue;
                                        }
                                    case 98:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 12) {
                                                builder = (MessageV2.Builder) ((MessageV2) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(MessageV2.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((MessageV2) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 12;
                                            continue;
                                        }
                                    case 106:
                                        {
                                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                                            if (payloadCase_ == 13) {
                                                builder = (NotifyV2.Builder) ((NotifyV2) payload_).toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            // Field 13, tag 106, the highest payload field
                                            // handled; a higher field number falls through to the
                                            // default branch.
                                            MessageLite message = (MessageLite) (payload_ = input.readMessage(NotifyV2.parser(), extensionRegistry));
                                            if (builder != null) {
                                                builder.mergeFrom((NotifyV2) message);
                                                payload_ = builder.buildPartial();
                                            }
                                            payloadCase_ = 13;
                                            continue;
                                        }
                                    default:
                                        // An unknown tag is skipped when skipField accepts it. Otherwise
                                        // the loop ends as if the end tag had been read.
                                        if (!input.skipField(tag)) {
                                            break;
                                        }
                                        continue;
                                }
                                done = true;
                            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                                // Both kinds of failure leave the loop as a RuntimeException. It
                                // wraps an InvalidProtocolBufferException that carries this partly
                                // filled frame.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        } finally {
                        }
                    }
                    break;
                }
            case 3:
                // Returns null and does no freezing here, the payload message included.
                return null;
            case 4:
                // A fresh mutable frame with type 0, no payload and payloadCase_ 0, ready to be
                // filled by the parse branch.
                return new Frame();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking. The second check under the class lock stops two threads
                // from each creating a parser.
                if (PARSER == null) {
                    synchronized (Frame.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // The parse branch and case 6 break out of the switch and end here with the default
        // instance.
        return DEFAULT_INSTANCE;
    }

    public PayloadCase getPayloadCase() {
        // Worked out on each call from payloadCase_ and never cached, so it reflects the latest
        // parse or merge.
        return PayloadCase.forNumber(payloadCase_);
    }
}
