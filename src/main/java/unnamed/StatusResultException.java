/*
 * Carries a Play services Status as a StatusException, handing it straight to the superclass.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultException extends StatusException
{

    public StatusResultException(Status status)
    {
        super(status);
    }
}
