package unnamed;

/**
 * Makes view models for a ModelProvider. The plain form creates the class by its no-argument
 * constructor; subclasses may use the extras.
 */
public class ViewModelFactory {

    public BaseSettingsHolder create(Class modelClass) {
        return (BaseSettingsHolder) FileUtils.createInstance(modelClass);
    }

    public BaseSettingsHolder create(Class modelClass, ModelExtras extras) {
        return create(modelClass);
    }
}
