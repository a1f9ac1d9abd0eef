/*
 * Builds a Handler for a Looper whose messages are asynchronous where possible. On API 28 and
 * above it calls Handler.createAsync by reflection. Below that it uses the constructor taking a
 * callback and an async flag, falling back to a plain Handler if that constructor is missing. The
 * static block tries this for the main looper and wraps the result in a LooperDispatcher,
 * recording any failure as a Failure instead.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainThreadHandlerFactory
{

    private static volatile Choreographer choreographer;

    public static final Handler createHandler(Looper looper)
    {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                Class aclass[] = {
                    Looper.class
                };
                Object obj = Handler.class.getDeclaredMethod("createAsync", aclass).invoke(null, new Object[] {
                    looper
                });
                // getClass() throws a NullPointerException if the reflective call returned null,
                // instead of returning a null Handler.
                obj.getClass();
                return (Handler)obj;
            }
            Constructor<Handler> constructor;
            try
            {
                constructor = Handler.class.getDeclaredConstructor(new Class[] {
                    Looper.class, Handler.Callback.class, Boolean.TYPE
                });
            }
            catch (NoSuchMethodException nosuchmethodexception)
            {
                return new Handler(looper);
            }
            // The null callback and the TRUE async flag give the same kind of handler that
            // createAsync returns on newer releases.
            return constructor.newInstance(new Object[] {
                looper, null, Boolean.TRUE
            });
        }
        catch (Throwable throwable)
        {
            // Any other reflection failure, including an InvocationTargetException, is rethrown
            // unchanged through sneakyThrow, so this line never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the reflection failure unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }

    static 
    {
        Object obj;
        try
        {
            obj = new LooperDispatcher(createHandler(Looper.getMainLooper()), false);
        }
        catch (Throwable throwable)
        {
            // Catching here keeps a failure in createHandler from breaking initialisation of this
            // class.
            obj = new Failure(throwable);
        }
        LooperDispatcher looperdispatcher = (LooperDispatcher)(obj instanceof Failure ? null : obj);
    }
}
