package app.assets2;

import java.util.Iterator;

/**
 * Iterable wrapper; get and iteration both delegate to the backing ItemArray.
 */
public class EntityList implements Iterable<Entity> {

    private utils.ItemArray<Entity> items = new utils.ItemArray<>();

    public void add(Entity entity) {
        items.add(entity);
    }

    public Entity get(int i) {
        return items.get(i);
    }

    @Override
    public Iterator<Entity> iterator() {
        return items.iterator();
    }

}
