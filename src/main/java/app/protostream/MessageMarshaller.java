/*
 * Keeps a message's default instance together with the parser it returns from getParserForType;
 * cachedSize starts at -1.
 */
package app.protostream;

import com.google.common.base.b0_2;
import com.google.protobuf.j2_2;
import com.google.protobuf.u0_2;
import com.google.protobuf.z1_2;

import io.grpc.i1_2;

public final class MessageMarshaller implements i1_2
{
    /**
     * Static, so each thread has one value shared by every instance.
     */
    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();

    public final z1_2 defaultInstance;
    public final j2_2 parser;
    public final int cachedSize;

    public MessageMarshaller(u0_2 defaultInstance)
    {
    	super();
	    b0_2.m(defaultInstance, "defaultInstance cannot be null");
	    this.defaultInstance = defaultInstance;
	    this.parser = defaultInstance.getParserForType();
	    this.cachedSize = -1;
    }
}
