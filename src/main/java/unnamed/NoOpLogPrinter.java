/*
 * A Printer that throws away every line passed to println, so nothing is ever written.
 */
package unnamed;

import android.util.Printer;

public final class NoOpLogPrinter
    implements Printer
{

    @Override
    public final void println(String s)
    {
    }
}
