package welderex.hub;

import androidx.annotation.NonNull;

/**
 * Collects a creator for each view model class.
 */
public interface ViewModelFactoryBuilder {
    @NonNull
    ViewModelFactoryBuilder addFactory(@NonNull Class cls, @NonNull ViewModelCreator creator);

    @NonNull
    default <T> ViewModelFactoryBuilder register(@NonNull Class<T> cls, @NonNull ViewModelCreator creator) {
        return addFactory(cls, creator);
    }
}
