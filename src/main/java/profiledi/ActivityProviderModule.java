package profiledi;

/** A module that binds nothing of its own; the component's builder takes it and drops it. */
public final class ActivityProviderModule {
}
