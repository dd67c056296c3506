package app.assets2;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

/**
 * Iterable wrapper; get and iteration both delegate to the backing Array.
 */
public class EntityList implements Iterable<MapObject> {

    private Array<MapObject> items = new Array<>();

    public void add(MapObject entity) {
        items.add(entity);
    }

    public MapObject get(int i) {
        return items.get(i);
    }

    @Override
    public Iterator<MapObject> iterator() {
        return items.iterator();
    }

}
