/*
 * Holds a login request of four text fields and one integer, and converts it to and from the
 * protobuf binary wire format. writeTo and getSerializedSize handle fields 1 to 5 under the same
 * conditions, leaving out empty strings and a zero mode, so those read back as defaults.
 * dynamicMethod answers the protobuf lite base class. It merges another request field by field,
 * parses tagged input into this instance, and hands out the shared default instance, fresh
 * instances, builders and a parser built once.
 */
package chat.protocol.frames;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class AuthRequest extends com.google.protobuf.GeneratedMessageLite<AuthRequest, AuthRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Built on first request in dynamicMethod and published through this volatile field, so a
     * thread that sees it non-null sees a fully built parser.
     */
    public static volatile Parser<AuthRequest> PARSER;
    /**
     * Shared empty request, frozen by the static block; every Builder and the parser start from
     * it.
     */
    public static final AuthRequest DEFAULT_INSTANCE;
    /**
     * Field 4 on the wire even though it is declared first here; zero means unset and is never
     * written.
     */
    public int mode_;
    public String user_ = "";
    public String password_ = "";
    public String domain_ = "";
    /**
     * Field 5 on the wire; an empty string is treated as unset.
     */
    public String clientId_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AuthRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Needs DEFAULT_INSTANCE, which is only assigned once the static block has run.
            super(AuthRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        AuthRequest authRequest = new AuthRequest();
        DEFAULT_INSTANCE = authRequest;
        // makeImmutable() is run on the default instance before parser() or a Builder can use it.
        authRequest.makeImmutable();
    }

    public static Parser<AuthRequest> parser() {
        // Delegates to the default instance, whose parser is the one dynamicMethod creates once
        // and keeps in PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Writes fields in number order 1 to 5, not in declaration order. Any field at its default is
     * skipped, so a request with every field at its default encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.user_.isEmpty()) {
            output.writeString(1, this.user_);
        }
        if (!this.password_.isEmpty()) {
            output.writeString(2, this.password_);
        }
        if (!this.domain_.isEmpty()) {
            output.writeString(3, this.domain_);
        }
        if (this.mode_ != 0) {
            output.writeInt32(4, this.mode_);
        }
        if (!this.clientId_.isEmpty()) {
            output.writeString(5, this.clientId_);
        }
    }

    /**
     * Caches the total in memoizedSerializedSize, where -1 means not yet computed. The cache is
     * never cleared here, so fields must not change after the first call. The conditions must
     * match writeTo, or the reported size and the bytes written disagree.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.user_.isEmpty()) {
            // For example, a user of 5 ASCII characters costs 1 tag byte, 1 length byte and 5 data
            // bytes, 7 in all.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.user_);
        }
        if (!this.password_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.password_);
        }
        if (!this.domain_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.domain_);
        }
        if (this.mode_ != 0) {
            // A negative mode is sign-extended to 64 bits as a varint and takes 10 bytes plus the
            // tag byte.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, this.mode_);
        }
        if (!this.clientId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.clientId_);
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
                AuthRequest authRequest = (AuthRequest) arg1;
                // Presence is tested as non-empty or non-zero, so an empty or zero value in the
                // other request never counts as set. The visitor chooses the value to keep from
                // these flags.
                this.user_ = visitor.visitString(!this.user_.isEmpty(), this.user_, !authRequest.user_.isEmpty(), authRequest.user_);
                this.password_ = visitor.visitString(!this.password_.isEmpty(), this.password_, !authRequest.password_.isEmpty(), authRequest.password_);
                this.domain_ = visitor.visitString(!this.domain_.isEmpty(), this.domain_, !authRequest.domain_.isEmpty(), authRequest.domain_);
                this.mode_ = visitor.visitInt(this.mode_ != 0, this.mode_, authRequest.mode_ != 0, authRequest.mode_);
                this.clientId_ = visitor.visitString(!this.clientId_.isEmpty(), this.clientId_, !authRequest.clientId_.isEmpty(), authRequest.clientId_);
                return this;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // A tag that appears twice simply overwrites the earlier value, so the last
                // occurrence wins.
                boolean done = false;
                // Reads tagged fields until the end tag or a field that cannot be skipped.
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is the field number shifted left by 3, plus the wire type.
                                // So 10 is field 1 length-delimited, and 32 is field 4 varint (4
                                // << 3 | 0).
                                if (tag == 10) {
                                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                    // with InvalidProtocolBufferException, caught below.
                                    this.user_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.password_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 26) {
                                    this.domain_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 32) {
                                    this.mode_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 42) {
                                    this.clientId_ = input.readStringRequireUtf8();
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
                            // Both kinds of failure leave the loop as a RuntimeException. It wraps
                            // an InvalidProtocolBufferException that carries this partly filled
                            // instance.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case 3:
                // Returns null and does no work; every field is a String or an int.
                return null;
            case 4:
                return new AuthRequest();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking. The unlocked read skips locking once PARSER is set, and
                // the second check under the class lock stops two threads from each building a
                // parser.
                if (PARSER == null) {
                    synchronized (AuthRequest.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Cases that break out of the switch, the parse branch and case 6, end here with the
        // default instance.
        return DEFAULT_INSTANCE;
    }
}
