/*
 * Reads an APK's channel text from its signing block. findSigningBlock finds the ZIP End of
 * Central Directory record, follows its Central Directory offset to the block just before it, and
 * checks the block's magic and sizes. getSigningBlockEntries then splits the block into values
 * keyed by id, and readFile picks the channel entry and decodes it as UTF-8. An IOException or
 * LoadException on the way makes readFile return null.
 */
package app.util4;

import app.util2.Utils;
import app.util5.LoadException;
import app.util5.Pair2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The channel reader's file helper: the channel entry of an APK's signing block.
 */
public class ApkChannelReader {

	/**
	 * The text of the channel entry (id 0x71777777) of the APK Signing Block, or null when the file
	 * has no signing block or no such entry.
	 */
	public static String readFile(File file) {
		String channelInfo = null;
		Map<Integer, ByteBuffer> entries = null;
		RandomAccessFile apkFile = null;
		FileChannel fileChannel = null;
		try {
			apkFile = new RandomAccessFile(file, "r");
			fileChannel = apkFile.getChannel();
			entries = getSigningBlockEntries(findSigningBlock(fileChannel).first);
		} catch (IOException | LoadException e) {
			entries = null;
		} finally {
			if (fileChannel != null) {
				try {
					fileChannel.close();
				} catch (IOException e) {
				}
			}
			if (apkFile != null) {
				try {
					apkFile.close();
				} catch (IOException e) {
				}
			}
		}
		ByteBuffer channelBlock;
		byte[] channelBytes;
		// ID of the channel entry in the signing block
		if (entries != null && (channelBlock = entries.get(1903654775)) != null) {
			byte[] array = channelBlock.array();
			int arrayOffset = channelBlock.arrayOffset();
			// The entry value is a slice sharing the block's backing array, so array() returns the
			// whole block; adding arrayOffset to position and limit copies only this entry's
			// bytes.
			channelBytes = Arrays.copyOfRange(array, channelBlock.position() + arrayOffset, channelBlock.limit() + arrayOffset);
		} else {
			channelBytes = null;
		}
		if (channelBytes != null) {
			try {
				channelInfo = new String(channelBytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return channelInfo;
	}

	public static Pair2<ByteBuffer, Long> findSigningBlock(FileChannel fileChannel)
			throws IOException, LoadException {
		long fileSize = fileChannel.size();

		// 22 bytes is the fixed part of an EOCD record, so a smaller file cannot hold one.
		if (fileSize < 22L) {
			throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
		}
		long maxEocdOffset = fileSize - 22L;
		// The ZIP comment length is a 16-bit field, so the record starts at most 65535 bytes
		// before its last possible position, and never before the start of the file.
		long maxCommentLength = Math.min(maxEocdOffset, 65535L);
		int commentLength = 0;
		while (true) {
			if (commentLength > maxCommentLength) {
				throw new IOException("ZIP End of Central Directory (EOCD) record not found");
			}
			long eocdOffset = maxEocdOffset - commentLength;
			ByteBuffer magicBuffer = ByteBuffer.allocate(4);
			fileChannel.position(eocdOffset);
			fileChannel.read(magicBuffer);
			magicBuffer.order(ByteOrder.LITTLE_ENDIAN);
			// End of Central Directory signature
			if (magicBuffer.getInt(0) == 101010256) {
				ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
				fileChannel.position(eocdOffset + 20L);
				fileChannel.read(commentLengthBuffer);
				commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
				short actualCommentLength = commentLengthBuffer.getShort(0);
				// A matching signature could be comment bytes, so the record counts only when its
				// comment length field equals the distance left to the end of the file. Lengths
				// are tried from 0 upward, scanning backward from the end.
				if (actualCommentLength == commentLength) {
					ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
					offsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
					// The Central Directory offset sits 16 bytes into the 22-byte record, i.e. 6
					// bytes before the comment; with a 10-byte comment in a 1000-byte file it is
					// read at 984.
					fileChannel.position(fileChannel.size() - actualCommentLength - 6L);
					fileChannel.read(offsetBuffer);
					long centralDirOffset = offsetBuffer.getInt(0);
					if (centralDirOffset < 32L) {
						throw new LoadException(
								Utils.concatLong("APK too small for APK Signing Block. ZIP Central Directory offset: ", centralDirOffset));
					}
					// The block's last 24 bytes, just before the Central Directory, hold its
					// 8-byte size followed by the 16-byte magic.
					fileChannel.position(centralDirOffset - 24L);
					ByteBuffer footer = ByteBuffer.allocate(24);
					fileChannel.read(footer);
					footer.order(ByteOrder.LITTLE_ENDIAN);
					// APK Signing Block magic
					if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
						throw new LoadException("No APK Signing Block before ZIP Central Directory");
					}
					long sizeInFooter = footer.getLong(0);
					// The upper bound is Integer.MAX_VALUE minus 8, so 8 + size still fits the int
					// used for the allocation; the lower bound requires room for the 24-byte
					// footer.
					if (sizeInFooter < footer.capacity() || sizeInFooter > 2147483639L) {
						throw new LoadException(Utils.concatLong("APK Signing Block size out of range: ", sizeInFooter));
					}
					// The size field counts everything after the leading size field itself, so the
					// block spans 8 more bytes; a size of 100 means 108 bytes ending at the
					// Central Directory offset.
					int totalSize = (int) (8L + sizeInFooter);
					long blockOffset = centralDirOffset - totalSize;
					if (blockOffset < 0L) {
						throw new LoadException(Utils.concatLong("APK Signing Block offset out of range: ", blockOffset));
					}
					fileChannel.position(blockOffset);
					ByteBuffer block = ByteBuffer.allocate(totalSize);
					fileChannel.read(block);
					block.order(ByteOrder.LITTLE_ENDIAN);
					long sizeInHeader = block.getLong(0);
					if (sizeInHeader != sizeInFooter) {
						throw new LoadException(Utils.newBuilderLongString("APK Signing Block sizes in header and footer do not match: ", sizeInHeader,
								"").append(sizeInFooter).toString());
					}
					Long offset = blockOffset;
					return new Pair2<>(block, offset);
				}
			}
			commentLength++;
		}
	}

	public static Map<Integer, ByteBuffer> getSigningBlockEntries(ByteBuffer signingBlock)
			throws LoadException
	{
		if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN)
		{
			throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
		}
		// Entries lie between the 8-byte leading size and the 24-byte footer, so they are read
		// from offset 8 up to capacity minus 24.
		int end = signingBlock.capacity() - 24;
		if (end < 8)
		{
			throw new IllegalArgumentException(Utils.concatFourMixed("end < start: ", end, " < ", 8));
		}
		int capacity = signingBlock.capacity();
		if (end > signingBlock.capacity())
		{
			throw new IllegalArgumentException(Utils.concatFourMixed("end > capacity: ", end, " > ", capacity));
		}
		int originalLimit = signingBlock.limit();
		int originalPosition = signingBlock.position();
		int entryCount = 0;
		ByteBuffer pairs;
		try
		{
			((Buffer) signingBlock).position(0);
			((Buffer) signingBlock).limit(end);
			((Buffer) signingBlock).position(8);
			pairs = signingBlock.slice();
			pairs.order(signingBlock.order());
		}
		finally
		{
			((Buffer) signingBlock).position(0);
			((Buffer) signingBlock).limit(originalLimit);
			((Buffer) signingBlock).position(originalPosition);
		}
		Map<Integer, ByteBuffer> entries = new LinkedHashMap<>();
		while (pairs.hasRemaining())
		{
			entryCount++;
			if (pairs.remaining() < 8)
			{
				throw new LoadException(Utils.concatWithInt("Insufficient data to read size of APK Signing Block entry #", entryCount));
			}
			// Each entry is an 8-byte length, then a 4-byte id, then length minus 4 bytes of
			// value; the length must at least cover the id.
			long lsize = pairs.getLong();
			if (lsize < 4L || lsize > 2147483647L)
			{
				throw new LoadException("APK Signing Block entry #" + entryCount + " size out of range: " + lsize);
			}
			int entryLength = (int) lsize;
			int nextEntryPosition = pairs.position() + entryLength;
			if (entryLength > pairs.remaining())
			{
				throw new LoadException(Utils.newBuilderFiveParts("APK Signing Block entry #", entryCount, " size out of range: ", entryLength, ", available: ")
						.append(pairs.remaining()).toString());
			}
			Integer id = pairs.getInt();
			int valueSize = entryLength - 4;
			if (valueSize < 0)
			{
				throw new IllegalArgumentException(Utils.concatWithInt("size: ", valueSize));
			}
			int limit = pairs.limit();
			int position = pairs.position();
			int valueEnd = valueSize + position;
			if (valueEnd < position || valueEnd > limit)
			{
				throw new BufferUnderflowException();
			}
			((Buffer) pairs).limit(valueEnd);
			ByteBuffer value;
			try
			{
				value = pairs.slice();
				value.order(pairs.order());
				((Buffer) pairs).position(valueEnd);
			}
			finally
			{
				((Buffer) pairs).limit(limit);
			}
			// Entries keep file order; a repeated id replaces the earlier value.
			entries.put(id, value);
			((Buffer) pairs).position(nextEntryPosition);
		}
		return entries;
	}
}
