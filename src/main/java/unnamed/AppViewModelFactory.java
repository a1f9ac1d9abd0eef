/*
 * Creates view model instances reflectively. Classes extending ApplicationViewModel get the
 * Application through their one-argument constructor, and other classes go to
 * FileUtils.createInstance. The application comes from the constructor or, when that is null, from
 * CreationExtras under applicationKey; the two-argument create prefers the field.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory
extends ViewModelFactory {

    public final Application application;
    /**
     * Key under which CreationExtras carry the Application.
     */
    public static final FieldSet2 applicationKey = new FieldSet2( (byte) 15 );

    public static AppViewModelFactory instance;
    public AppViewModelFactory(Application application) {
        super();
        this.application = application;
    }

    @Override
    public final BaseSettingsHolder create(Class modelClass) {
        Application application = this.application;
        // Without a stored application, this one-argument path reports through Checks.unsupported
        // and returns null, because the extras form is needed then.
        if (application != null) {
            return this.createViewModel(modelClass, application);
        } else {
            Checks.unsupported("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");

            return null;
        }
    }

    @Override
    public final BaseSettingsHolder create(Class modelClass, ModelExtras creationExtras) {
        // A stored application wins; the extras are consulted only when the factory was built
        // without one.
        if (application != null) {
            return this.create(modelClass);
        }
        FieldSet2 applicationKey = AppViewModelFactory.applicationKey;
        Application application = (Application) creationExtras.map.get(applicationKey);
        if (application != null) {
            return createViewModel(modelClass, application);
        }
        else if (!ApplicationViewModel.class.isAssignableFrom(modelClass)) {
            // Without an application in the extras, plain classes can still be created, but an
            // ApplicationViewModel subclass needs one, so it is reported as an illegal argument
            // and null is returned.
            return (BaseSettingsHolder) FileUtils.createInstance(modelClass);
        } else {
            Checks.illegalArgument("CreationExtras must have an application by `APPLICATION_KEY`");

            return null;
        }
    }

    public final BaseSettingsHolder createViewModel(Class viewModelClass, Application application) {
        if (ApplicationViewModel.class.isAssignableFrom(viewModelClass)) {
            BaseSettingsHolder baseSettingsHolder;
            try {

                // The class must declare a public constructor taking exactly an Application, since
                // getConstructor finds only public ones.
                baseSettingsHolder = (BaseSettingsHolder)viewModelClass
                    .getConstructor(Application.class)
                    .newInstance(application);
            } catch (NoSuchMethodException e) {

                // Each reflection failure (missing constructor, access, instantiation or a
                // constructor exception) is passed with the class to ReflectionLogger.fail and
                // yields null.
                ReflectionLogger.fail (
                    "Cannot create an instance of ",
                    viewModelClass,
                    e
                );
                return null;
            } catch (IllegalAccessException e) {
                ReflectionLogger.fail (
                    "Cannot create an instance of ",
                    viewModelClass,
                    e
                );
                return null;
            } catch (InstantiationException e) {
                ReflectionLogger.fail (
                    "Cannot create an instance of ",
                    viewModelClass,
                    e
                );
                return null;
            } catch (InvocationTargetException e) {
                ReflectionLogger.fail (
                    "Cannot create an instance of ",
                    viewModelClass,
                    e
                );
                return null;
            }

            return baseSettingsHolder;
        } else {
            return (BaseSettingsHolder) FileUtils.createInstance(viewModelClass);
        }
    }
}
