/*
 * Defers a lookup: call() resolves source.moduleName through ModuleCatalog.INSTANCE, reading the
 * name at call time, not at construction.
 */
package vision;

import java.util.concurrent.Callable;

import modules.ModuleCatalog;

public final class ResultCallable implements Callable {
    public final ModuleSource source;

    public ResultCallable(ModuleSource moduleSource) {
        source = moduleSource;
    }

    @Override
    public final Object call() {
        return ModuleCatalog.INSTANCE.resolve(source.moduleName);
    }
}
