package app.auth;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/** The scopes asked of a web (IdP) sign-in, in the order added. */
public final class ScopeList extends AbstractCollection<String> {
    private final ArrayList<String> scopes = new ArrayList<>();

    @Override
    public boolean add(String scope) {
        return scopes.add(scope);
    }

    @Override
    public Iterator<String> iterator() {
        return scopes.iterator();
    }

    @Override
    public int size() {
        return scopes.size();
    }
}
