/*
 * Wraps an IOException as a CodedIOException with a numeric error code and a byte subCode.
 * fromIOException classifies the exception: socket timeouts become 2002, other interrupted I/O
 * 1004, and everything else 2001, with the caller's value kept as subCode. A
 * cleartext-not-permitted message instead yields a CleartextFailure with code 2007.
 */
package unnamed;

import com.google.common.base.Ascii;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkFailure extends CodedIOException
{

    public final byte subCode;

    public NetworkFailure(IOException ioexception, int i, int j)
    {
        // Code 2000 with subCode 1 becomes 2001: (e, 2000, 1) gives 2001 but (e, 2000, 2) keeps
        // 2000, and subCode keeps only the low 8 bits of j.
        super(ioexception, i == 2000 && j == 1 ? 2001 : i);
        subCode = (byte)j;
    }

    public static NetworkFailure fromIOException(IOException ioexception, int i)
    {
        String s = ioexception.getMessage();
        int j;
        // SocketTimeoutException extends InterruptedIOException, so it must be tested first or
        // timeouts would get 1004.
        if (ioexception instanceof SocketTimeoutException)
        {
            j = 2002;
        } else
        if (ioexception instanceof InterruptedIOException)
        {
            j = 1004;
        } else
        if (s != null && Ascii.toLowerCase(s).matches("cleartext.*not permitted.*"))
        {
            j = 2007;
        } else
        {
            j = 2001;
        }
        if (j == 2007)
        {
            return new CleartextFailure("Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted", ioexception, 2007);
        } else
        {
            return new NetworkFailure(ioexception, j, i);
        }
    }

    public NetworkFailure()
    {
        super(2008);
        subCode = 1;
    }

    public NetworkFailure(String s, IOException ioexception, int i)
    {
        // Here 2000 always becomes 2001, since subCode is fixed at 1.
        super(s, ioexception, i == 2000 ? 2001 : i);
        subCode = 1;
    }
}
