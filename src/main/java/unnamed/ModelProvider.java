/*
 * Finds a model by key in the store. When the stored object is missing or of another class, the
 * factory makes a new one, which replaces the old entry, and the store clears the old model.
 * getModel and p just call get.
 */
package unnamed;

/**
 * Hands out the view model kept in a store under a key, making it with the factory the first
 * time.
 */
public final class ModelProvider {
    public final ModelStore store;
    public final ViewModelFactory factory;
    public final ModelExtras extras;

    public ModelProvider(ModelStore store, ViewModelFactory factory, ModelExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public final BaseSettingsHolder get(ClassRef modelClass, String key) {
        Class javaClass = modelClass.getJavaClass();
        BaseSettingsHolder existing = store.get(key);
        if (javaClass.isInstance(existing)) {
            return existing;
        }
        // The factory gets a fresh copy of the extras, empty when extras is null, so anything it
        // adds stays out of this provider's extras.
        BaseSettingsHolder model = factory.create(javaClass, new ModelExtras(extras));
        store.put(key, model);
        return model;
    }

    public final BaseSettingsHolder getModel(ClassRef modelClass, String key) {
        return get(modelClass, key);
    }

    public final BaseSettingsHolder p(ClassRef modelClass, String key) {
        return get(modelClass, key);
    }
}
