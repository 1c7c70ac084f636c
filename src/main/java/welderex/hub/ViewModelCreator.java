package welderex.hub;

/**
 * Creates one view model; registered per class with a ViewModelFactoryBuilder.
 */
public interface ViewModelCreator {
    Object create();
}
