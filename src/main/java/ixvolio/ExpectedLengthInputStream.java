/*
 * Wraps a stream and counts the bytes it delivers, turning an early end of stream into an
 * IOException when fewer than expectedLength bytes arrived. The byte and array reads all pass
 * their results through checkReadCount.
 */
package ixvolio;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
	public final long expectedLength;
	public long bytesRead;

	public ExpectedLengthInputStream(InputStream in, long expectedLength) {
		super(in);
		this.expectedLength = expectedLength;
	}

	@Override
	public synchronized int read() throws IOException {
		int read = super.read();
		checkReadCount(read >= 0 ? 1 : -1);
		return read;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
			throws IOException {
		return checkReadCount(super.read(buffer, byteOffset, byteCount));
	}

	/**
	 * A non-negative count is added to the total. A -1 end marker throws only while the total is
	 * short: with 100 expected and 60 read it throws, and with 100 read it returns -1 normally.
	 */
	public final int checkReadCount(int bytesRead) throws IOException {
		if (bytesRead >= 0) {
			this.bytesRead += bytesRead;
		} else if (expectedLength - this.bytesRead > 0) {
			throw new IOException("Failed to read all expected data"
					+ ", expected: " + expectedLength + ", but read: "
					+ this.bytesRead);
		}
		return bytesRead;
	}

	public static InputStream wrap(InputStream in, long expectedLength) {
		return new ExpectedLengthInputStream(in, expectedLength);
	}

	@Override
	public synchronized int available() throws IOException {
		// Returns the larger of the bytes still expected and the inner stream's estimate, cast to
		// int.
		return (int) Math.max(expectedLength - bytesRead, in.available());
	}
}
