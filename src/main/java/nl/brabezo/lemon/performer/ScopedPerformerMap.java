package nl.brabezo.lemon.performer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Instant;

/**
 * Makes and keeps the scoped performers, one instance per class and scope, together with the
 * time each of them last performed. An instance is made on first use through the performer's
 * constructor that takes the scope; that constructor may be private.<p>
 *
 * Observers added for a performer class are added, weakly held, to every instance of that class,
 * also to instances made later.
 */
public final class ScopedPerformerMap {

    /**
     * Like the other maps, read and changed only under the class lock.
     */
    private static final Map<ScopedPerformerMapKey<?>, ScopedPerformer<?>> performers = new HashMap<>();
    private static final Map<ScopedPerformerMapKey<?>, Instant> lastPerformedAts = new HashMap<>();
    /**
     * Keyed by the class given to addObserver; get checks isInstance, so instances of subclasses
     * get these observers too.
     */
    private static final Map<Class<?>, List<PerformerObserverWrapper>> classObservers = new HashMap<>();

    private ScopedPerformerMap() {
    }

    /**
     * Forgets every instance and every last performed time, so the next use of a scoped
     * performer starts afresh. Observers added per class are kept.
     */
    public static synchronized void clear() {
        performers.clear();
        lastPerformedAts.clear();
    }

    /**
     * The existing instances of the class, made by earlier calls to get.
     */
    public static synchronized <P extends ScopedPerformer<?>> List<P> all(Class<P> performerClass) {
        List<P> all = new ArrayList<>();
        for (ScopedPerformer<?> performer : performers.values()) {
            if (performerClass.isInstance(performer)) {
                all.add(performerClass.cast(performer));
            }
        }
        return all;
    }

    static void addObserver(PerformerObserver observer,
            Class<? extends ScopedPerformer> performerClass) {
        List<Performer> existing = new ArrayList<>();
        synchronized (ScopedPerformerMap.class) {
            List<PerformerObserverWrapper> observers = classObservers.get(performerClass);
            if (observers == null) {
                observers = new ArrayList<>();
                classObservers.put(performerClass, observers);
            }
            observers.add(new PerformerObserverWeakWrapper(observer));
            // Collected under the lock, so the map is not read while get changes it.
            for (ScopedPerformer<?> performer : performers.values()) {
                if (performerClass.isInstance(performer)) {
                    existing.add((Performer) performer);
                }
            }
        }
        // Added outside the lock: a performer holding its own lock may be waiting for this map.
        for (Performer performer : existing) {
            performer.addObserver(observer);
        }
    }

    /**
     * The instance for the scope of the class whose static method calls
     * {@link Performer#get(ScopedPerformerScope)}.
     */
    static <P extends ScopedPerformer<?>> P get(ScopedPerformerScope<P, ?> scope) {
        // Frame 0 of the stack walk is this map, so the caller found is whatever called
        // Performer.get. Called through a helper class, that helper would be taken as the
        // performer class.
        Class<P> performerClass = getCallerClass();
        return get(performerClass, scope);
    }

    static synchronized <P extends ScopedPerformer<?>> P get(Class<P> performerClass,
            ScopedPerformerScope<P, ?> scope) {
        ScopedPerformerMapKey<P> key = new ScopedPerformerMapKey<>(performerClass, scope);
        ScopedPerformer<?> performer = performers.get(key);
        if (performer == null) {
            // Observers are added before the instance is put in the map, all under the lock, so no
            // other thread sees the instance without them.
            performer = create(performerClass, scope);
            for (Map.Entry<Class<?>, List<PerformerObserverWrapper>> entry : classObservers.entrySet()) {
                if (entry.getKey().isInstance(performer)) {
                    for (PerformerObserverWrapper observer : entry.getValue()) {
                        ((Performer) performer).addObserver(observer.getObserver());
                    }
                }
            }
            performers.put(key, performer);
        }
        return performerClass.cast(performer);
    }

    static synchronized Instant getLastPerformedAt(ScopedPerformerMapKey<?> key) {
        return lastPerformedAts.get(key);
    }

    static synchronized void setLastPerformedAt(ScopedPerformerMapKey<?> key, Instant lastPerformedAt) {
        lastPerformedAts.put(key, lastPerformedAt);
    }

    private static <P> P create(Class<P> performerClass, ScopedPerformerScope<?, ?> scope) {
        try {
            Constructor<P> constructor = performerClass.getDeclaredConstructor(ScopedPerformerScope.class);
            // Allows a private constructor, so a performer can be made only through this map.
            constructor.setAccessible(true);
            return constructor.newInstance(scope);
        } catch (ReflectiveOperationException e) {
            // Also thrown when the class has no constructor taking exactly a ScopedPerformerScope,
            // or when that constructor throws.
            throw new IllegalStateException("Cannot create " + performerClass.getName() + " for " + scope, e);
        }
    }

    /**
     * The first class on the call stack that is neither this map nor {@link Performer}: the
     * performer class whose static factory asks for an instance.
     */
    @SuppressWarnings("unchecked")
    private static <P> Class<P> getCallerClass() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(ScopedPerformerMap.class.getName())
                    && !className.equals(Performer.class.getName())) {
                try {
                    // Loaded without initializing, which returning the class does not need; it
                    // must be visible to this map's class loader.
                    return (Class<P>) Class.forName(className, false,
                            ScopedPerformerMap.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No caller found for a scoped performer");
    }
}
