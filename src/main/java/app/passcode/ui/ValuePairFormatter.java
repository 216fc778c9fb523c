package app.passcode.ui;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.Args;
import org.apache.http.util.CharArrayBuffer;

public final class ValuePairFormatter implements ConnectionReuseStrategy {

    /**
     * Read through obtainStyledAttributes, each result index is its position here. Reordering
     * shifts every index.
     */
    public final static int[] passcodeAttrs = new int[]{R.attr.correctInputTip,
            R.attr.correctStateColor, R.attr.firstInputTip,
            R.attr.normalStateColor, R.attr.numberTextColor,
            R.attr.passcodeLength, R.attr.passcodeViewType,
            R.attr.secondInputTip, R.attr.textInputTipColor,
            R.attr.wrongInputTip, R.attr.wrongLengthTip,
            R.attr.wrongStateColor};

    public final static ValuePairFormatter INSTANCE = new ValuePairFormatter();

    public final static ValuePairFormatter ALTERNATE_INSTANCE = new ValuePairFormatter();



    /**
     * Appends a value to the given buffer.
     * If needed, quotes will be inserted around the value
     * and characters in the value will be escaped.
     *
     * @param buffer  the buffer to append to.
     * @param value   the value
     * @param quote   {@code true} if the value should be quoted even
     *                when it is not required, {@code false} otherwise
     */
    public void appendValue(final CharArrayBuffer buffer, final String value, boolean quote) {

        boolean quoting = quote;
        // Quoting is needed once any separator or whitespace character appears. The scan stops at
        // the first match.
        if (!quoting) {
            for (int i = 0; i < value.length() && !quoting; i++) {
                quoting = " ;,:@()<>\\\"/[]?={}\t".indexOf(value.charAt(i)) >= 0;
            }
        }

        if (quoting) {
            buffer.append('\"');
        }
        for (int i = 0; i < value.length(); i++) {
            final char ch = value.charAt(i);
            // Quotes and backslashes are escaped even when the value is unquoted. For example, a"b
            // becomes a\"b, and a b becomes "a b".
            if ("\"\\".indexOf(ch) >= 0) {
                buffer.append('\\');
            }
            buffer.append(ch);
        }
        if (quoting) {
            buffer.append('\"');
        }
    }


    public static void appendAddress(final StringBuilder sb, final SocketAddress socketAddress) {
        if (socketAddress instanceof InetSocketAddress) {
            final InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
            final InetAddress inetAddress = inetSocketAddress.getAddress();
            // Prints the host address, then ':' and the port. With no resolved address, "null" is
            // appended in its place.
            sb.append(inetAddress != null ? inetAddress.getHostAddress() : inetAddress)
                    .append(':').append(inetSocketAddress.getPort());
        } else {
            sb.append(socketAddress);
        }
    }

    @Override
    public boolean keepAlive(HttpResponse response, HttpContext context) {
        // Always reports false, whatever the arguments.
        return false;
    }


    public int pairLength(final NameValuePair nvp) {
        if (nvp == null) {
            return 0;
        }
        int len = nvp.getName().length();
        final String value = nvp.getValue();
        if (value != null) {
            // Adds 1 for '=' and 2 for possible quotes. Escapes are not counted, so this is an
            // estimate. Name "a" with value "bc" gives 6.
            len += 1 + value.length() + 2;
        }
        return len;
    }


    /**
     * Appends a name-value pair to the given buffer.
     * If needed, quotes will be inserted around the value
     * and special characters will be escaped.
     *
     * @param buffer  the buffer to append to.
     * @param nvp     the name-value pair to append.
     * @param quoting {@code true} if the value should always be quoted
     * @return the buffer with the name-value pair appended
     */
    public CharArrayBuffer appendNameValue(final CharArrayBuffer buffer, final NameValuePair nvp,
                                         final boolean quoting) {
        Args.notNull(nvp, "Name / value pair");

        final int len = pairLength(nvp);
        buffer.ensureCapacity(len);

        buffer.append(nvp.getName());
        final String value = nvp.getValue();
        // A null value writes the name alone with no '='. An empty value writes "name=", or
        // name="" when quoting is forced.
        if (value != null) {
            buffer.append('=');
            appendValue(buffer, value, quoting);
        }

        return buffer;
    }
}
