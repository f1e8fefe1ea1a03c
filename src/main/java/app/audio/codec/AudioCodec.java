package app.audio.codec;

import app.callbacks.EventListener;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The class defines the basic structure required from audio codecs and their
 * callback types.
 *
 */
public abstract class AudioCodec {
	
	/**
	 * The interface defines the type of callback functions that get invoked
	 * for audio data consumers.
	 *
	 */
	public static interface BufferListener {
		
		/**
		 * This function gets invoked with a buffer of audio data.
		 * 
		 * @param buffer	The buffer containing the audio data.
		 */
		void onBuffer(ByteBuffer buffer);
		
		/**
		 * This function gets invoked without any audio data.
		 */
		void onFinished();
	}
	
	/**
	 * Marker type for the event sink of a codec.
	 *
	 */
	public static interface EventSink
	{
		
	}
	
	/**
	 * Marker type for the error handler of a codec.
	 *
	 */
	public static interface ErrorHandler
	{
		
	}
    
    /**
     * All four callbacks start as null and nothing here assigns them, so every caller must check
     * for null before invoking one.
     */
    public BufferListener listener = null;
	public ErrorHandler errorHandler = null;
	public EventSink sink = null;
	public EventListener output = null;
	
    /**
     * Defaults describe 16-bit mono at 44.1 kHz, so one second of raw audio is 44100 × 2 bytes × 1
     * channel = 88200 bytes; change these through configure so a subclass can react.
     */
    public int sampleRate = 44100;		// Default sample rate is 44.1 kHz
	public int bitDepth = 16;			// Number of bits per sample
	public int channels = 1;				// Number of channels in stream
	public int frameCount = 0;
	
    public int bufferSize = 16;
	public int sampleCount = 0;
	public long position = 0;
    public boolean active = true;
    /**
     * Plain public monitor object; it is not final, so replacing it while a thread holds it would
     * leave threads synchronizing on different objects.
     */
    public Object lock = new Object();
    public ByteBuffer pendingBuffer = null;
    public long startTime = 0, endTime = 0;
	public boolean paused = false;
	public boolean released = false;
	public boolean endOfStream = false;
	public boolean flushing = false;
	/**
	 * Both queues use the no-argument constructor, so they are unbounded and thread-safe; put
	 * never blocks, while take waits until a buffer is available.
	 */
	public LinkedBlockingQueue<ByteBuffer> inputQueue = new LinkedBlockingQueue<ByteBuffer>();
	public LinkedBlockingQueue<ByteBuffer> outputQueue = new LinkedBlockingQueue<ByteBuffer>();
	
	public AudioCodec() {
		
	}

	/**
	 * The function opens the given path.
     * 
	 * @param path	The file path to open.
	 * 
	 * @return	'True' if open was successful, 'false' otherwise.
	 */
	public abstract boolean open(String path);
	
	/**
	 * The function starts the stream.
	 */
	public abstract void start();
	
	/**
	 * Sets the sample rate, bit depth and channel count.
	 */
	public abstract void configure(int sampleRate, int bitDepth, int channels);
	
	/**
	 * This method sets the offset position to the given argument.
	 * 
	 * @param 	offset 	The offset position.
	 */
	public abstract void seek(long offset);
    
	/**
	 * Sets the start and end of the range.
	 */
    public abstract void setRange(long startTime, long endTime);
	
	/**
	 * This function sets the paused state of the stream.
	 */
	public abstract void setPaused(boolean paused);
	
	/**
	 * This method releases the stream resources.
	 */
	public abstract void close();
	
	/**
	 * This function queues the specified amount of bytes from the byte buffer.
	 *
	 * @param buffer	The buffer holding the bytes.
	 * @param bytes 	The amount of bytes to be queued.
	 * 
	 * @return 	'True' if the queue was successful, 'false' otherwise.
	 */
	public abstract boolean queueBuffer(ByteBuffer buffer, int bytes);

}
