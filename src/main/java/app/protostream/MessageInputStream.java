/*
 * Exposes a message as an InputStream and serializes it only on the first read. A read whose
 * buffer holds the whole message writes straight into the caller's array. Otherwise the bytes are
 * copied into a ByteArrayInputStream and served from there. The message is cleared once
 * serialized.
 */
package app.protostream;

import com.google.protobuf.j2_2;
import com.google.protobuf.u_2;
import com.google.protobuf.z1_2;

import io.grpc.a0_2;
import io.grpc.q0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MessageInputStream extends InputStream implements a0_2, q0_2
{
    public z1_2 message;
    public ByteArrayInputStream bytes;
    public final j2_2 parser;

    public MessageInputStream(z1_2 message, j2_2 parser)
    {
	this.message = message;
	this.parser = parser;
    }

    @Override
    public int available() throws IOException
    {
	// Before any read this is the full serialized size; afterwards it is what bytes has left, or 0
	// once drained directly.
	if (message != null)
	    return message.getSerializedSize();
	else if (bytes != null)
	    return bytes.available();
	else
	    return 0;
    }

    @Override
    public int read() throws IOException
    {
	if (message != null)
	{
	    bytes = new ByteArrayInputStream(message.toByteArray());
	    message = null;
	}

	if (bytes != null)
	    return bytes.read();
	else
	    return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
	if (message != null)
	{
	    int size = message.getSerializedSize();

	    // An empty message ends the stream at once.
	    if (size == 0)
	    {
		message = null;
		bytes = null;
		return -1;
	    }

	    // With a 20-byte message, read(b, 0, 64) fills b[0..19] and returns 20, then the next call
	    // gives -1; read(b, 0, 8) instead returns 8, leaving 12 in bytes.
	    if (len >= size)
	    {
		u_2 output = new u_2(b, off, size);
		message.writeTo(output);
		if (output.T() != 0)
		    throw new IllegalStateException("Did not write as much data as expected.");
		message = null;
		bytes = null;
		return size;
	    }
	    else
	    {
		bytes = new ByteArrayInputStream(message.toByteArray());
		message = null;
	    }
	}

	if (bytes != null)
	    return bytes.read(b, off, len);
	else
	    return -1;
    }

}
