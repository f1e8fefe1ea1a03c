package chat.protocol.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * A chat frame encodes and decodes back to equal fields; a payload whose fields the tree does not
 * list is carried through unchanged; a payload case repeated on the wire merges into the first.
 */
public class FrameTest {

	@Test
	public void anAuthFrameEncodesAndDecodesToEqualFields() throws Exception {
		AuthRequest auth = new AuthRequest();
		auth.user_ = "ann";
		auth.password_ = "secret";
		auth.domain_ = "kaka";
		auth.mode_ = 2;
		auth.clientId_ = "device-1";
		Frame frame = new Frame();
		frame.type_ = 3;
		frame.payload_ = auth;
		frame.payloadCase_ = 3;

		Frame decoded = Frame.parseFrom(frame.toByteArray());

		assertEquals(3, decoded.type_);
		assertEquals(Frame.PayloadCase.SAUTH, decoded.getPayloadCase());
		AuthRequest back = (AuthRequest) decoded.payload_;
		assertEquals("ann", back.user_);
		assertEquals("secret", back.password_);
		assertEquals("kaka", back.domain_);
		assertEquals(2, back.mode_);
		assertEquals("device-1", back.clientId_);
		assertEquals(frame, decoded);
	}

	@Test
	public void aPushPayloadIsCarriedThroughUnchanged() throws Exception {
		ByteArrayOutputStream push = new ByteArrayOutputStream();
		CodedOutputStream pushOut = CodedOutputStream.newInstance(push);
		pushOut.writeInt64(1, 1234567890123L);
		pushOut.writeString(2, "hello");
		pushOut.flush();
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(wire);
		out.writeInt32(1, 5);
		out.writeByteArray(5, push.toByteArray());
		out.flush();

		Frame frame = Frame.parseFrom(wire.toByteArray());

		assertEquals(Frame.PayloadCase.MSGPSH, frame.getPayloadCase());
		assertTrue(frame.payload_ instanceof MessagePush);
		assertArrayEquals(push.toByteArray(), ((MessagePush) frame.payload_).toByteArray());
		assertArrayEquals(wire.toByteArray(), frame.toByteArray());
	}

	@Test
	public void aRepeatedSessionPayloadMergesIntoTheFirst() throws Exception {
		Session first = new Session();
		first.token_ = "t1";
		first.count_ = 4;
		Session second = new Session();
		second.timestamp_ = 99L;
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(wire);
		out.writeMessage(2, first);
		out.writeMessage(2, second);
		out.flush();

		Session merged = (Session) Frame.parseFrom(wire.toByteArray()).payload_;

		assertEquals("t1", merged.token_);
		assertEquals(4, merged.count_);
		assertEquals(99L, merged.timestamp_);
	}
}
