/*
 * Loads object bindings by name and later unbinds them into items. load builds a Binding for the
 * scope, records it under its name in the shared bindings bag, and turns its entries into
 * resources. unbind must come after load for the same key, because it takes out that recorded
 * pair, attaches the item to the asset manager and passes the slot's listeners on. The bag is
 * guarded by locking on itself, since both load and unbind change it.
 */
package app.registry;

import app.assets.BaseSlot;
import app.assets.GameAssetManager;
import app.assets.Resource;

import app.common.Bag;
import app.common.Pairs;
import app.common.Reflector;

import app.files.Paths;

import app.io.Scope;

import app.listeners.Listener;

import app.loading.AbstractRegistry;
import app.loading.RegistryContext;

public class ObjectRegistry extends AbstractRegistry<Item, ObjectRegistry.Slot> {
    protected Bag<Pairs.Pair<String, Binding<Item>>> bindings = new Bag<>();

    public ObjectRegistry(RegistryContext context) {
        super(context);
    }

    @Override
    public Bag<Resource> load(String name, Scope scope, Slot data) {
        Binding binding = new Reflector().create(Binding.class, scope);

        // Keep track of the current binding, for when we unbind it.
        final Bag<Binding.Entry> entries;
        // Adding the pair and reading its entries happen under one lock, so a concurrent unbind
        // scanning the bag never sees it partly changed.
        synchronized (bindings) {
            Pairs.Pair<String, Binding<Item>> pair = new Pairs.Pair<>();
            pair.key = name;
            pair.value = binding;
            bindings.add(pair);

            entries = binding.entries();
        }

        Bag<Resource> result = new Bag<>();
        for (Binding.Entry entry : entries) {
            // Entries that don't resolve are looked up relative to the scope.
            if (!locate(entry.descriptor).exists()) {
                // Rewrites the entry in place, so later readers of this binding's entries see the
                // scope-resolved descriptor.
                entry.descriptor = scope.resolver().resolve(Paths.FORMAT.parse(entry.descriptor).toText()).build();
            }

            // This is an exact class comparison. Only entries whose type is Item itself carry the
            // slot data, while subclasses get a resource without it.
            if (entry.type == Item.class) {
                result.add(new Resource<>(entry.descriptor, entry.type, data));
            } else {
                result.add(new Resource<>(entry.descriptor, entry.type));
            }
        }

        return result;
    }

    @Override
    public void release(GameAssetManager manager, String key, Scope scope, Slot data) {

    }

    @Override
    public Item unbind(GameAssetManager manager, String key, Scope scope, Slot data) {

        Binding<Item> binding = null;
        synchronized (bindings) {
            // A linear scan. If several pairs share the key, only the first is removed on each
            // call.
            for (int i = 0; i < bindings.size; i++) {
                Pairs.Pair<String, Binding<Item>> pair = bindings.get(i);
                if (pair.key.equals(key)) {
                    binding = pair.value;
                    bindings.removeAt(i);
                    break;
                }
            }
        }

        binding.item.attach(manager, binding);

        // With null data, listeners are neither notified nor handed to the item.
        if (data != null) {
            // Notify each listener of the slot about the binding.
            if (data.listeners != null) {
                for (Listener<?> listener : data.listeners) {
                    listener.onBound(manager, binding);
                }
            }

            // Hand the slot's listeners to the item.
            binding.item.setListeners(data.listeners);
        }
        return binding.item;
    }

    /**
     * Per-load data, whose listeners unbind notifies and then hands to the item.
     */
    public static class Slot extends BaseSlot<Item> {
        Bag<Listener<?>> listeners;
    }
}
