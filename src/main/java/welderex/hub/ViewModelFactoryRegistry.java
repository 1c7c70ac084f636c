/*
 * Registry that maps classes to ViewModelCreators, with a shared default factory and a per-class
 * instance map. addFactory stores a creator, evicts any instance stored for that class, and
 * returns this so calls can be chained.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class ViewModelFactoryRegistry implements ViewModelFactoryBuilder {
    public static final DefaultViewModelFactory DEFAULT_FACTORY = new DefaultViewModelFactory();
    public final HashMap creators = new HashMap();
    public final DefaultViewModelFactory factory = DEFAULT_FACTORY;
    public final HashMap instances = new HashMap();

    @Override
    @NonNull
    public final ViewModelFactoryBuilder addFactory(@NonNull Class cls, @NonNull ViewModelCreator creator) {
        // put replaces any earlier creator registered for the same class.
        this.creators.put(cls, creator);
        this.instances.remove(cls);
        return this;
    }
}
