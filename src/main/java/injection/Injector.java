package injection;

/**
 * Hands a component the dependencies it asks for. The services that call it take theirs from
 * app.di.AppSingleton, so there is nothing to hand over.
 */
public abstract class Injector {

    public static void inject(Object component) {
    }
}
