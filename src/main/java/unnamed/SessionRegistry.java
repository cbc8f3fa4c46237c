/*
 * Maps each session id, with its trailing ".node" part removed by d(String), to a set of weak
 * references to its sessions, so one id used on several nodes shares one entry. a(Session) and
 * d(Session) add and remove references, b(String) checks for an id, and a(String) detaches an id
 * and invalidates its live, valid sessions. D() empties the map before calling super; the map is
 * guarded by this.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SessionRegistry extends ev1 {

    public final Map<String, Set<WeakReference<Session>>> sessionsById = new HashMap<>();

    @Override
    public void C() throws Exception {
        super.C();
    }

    @Override
    public void D() throws Exception {
        this.sessionsById.clear();
        super.D();
    }

    @Override
    public String a(String oldId, Request request) {

        String suffix = null;
        if (request != null) {
            suffix = (String) request.getAttribute("org.eclipse.jetty.ajp.JVMRoute");
        }

        if (suffix != null) {
            return oldId + "." + suffix;
        } else {
            return this.g != null ? oldId + "." + this.g : oldId;
        }
    }

    @Override
    public boolean b(String id) {
        synchronized (this) {
            return this.sessionsById.containsKey(id);
        }
    }

    @Override
    public String d(String id) {
        // 46 is '.', so "abc.n1" gives "abc"; an id with no dot, or whose only dot is at index 0,
        // is returned whole.
        int period = id.lastIndexOf(46);
        return period > 0 ? id.substring(0, period) : id;
    }

    @Override
    public void d(Session session) {
        String id = this.d(session.getId());
        synchronized (this) {
            Collection<WeakReference<Session>> sessionRefs = this.sessionsById.get(id);
            if (sessionRefs != null) {
                Iterator iterator = sessionRefs.iterator();

                while (iterator.hasNext()) {
                    WeakReference<Session> ref = (WeakReference) iterator.next();
                    Session _s = ref.get();
                    // Cleared references are pruned along the way, but the loop stops at the
                    // match, so later entries are left as they are.
                    if (_s == null) {
                        iterator.remove();
                    } else if (_s == session) {
                        iterator.remove();
                        break;
                    }
                }

                if (sessionRefs.isEmpty()) {
                    this.sessionsById.remove(id);
                }

            }
        }
    }

    @Override
    public void a(Session session) {
        String id = this.d(session.getId());
        final WeakReference<Session> ref = new WeakReference(session);
        synchronized (this) {
            Set<WeakReference<Session>> sessionRefs = this.sessionsById.get(id);
            if (sessionRefs == null) {
                // WeakReference keeps identity equality, so adding the same session twice stores
                // two entries.
                sessionRefs = new HashSet<WeakReference<Session>>();
                this.sessionsById.put(id, sessionRefs);
            }

            sessionRefs.add(ref);
        }
    }

    /**
     * 入参：需要过期的会话id
     */
    @Override
    public void a(String id) {
        Collection sessionRefs;
        synchronized (this) {
            sessionRefs = this.sessionsById.remove(id);
        }

        // The set is detached under the lock and its sessions are invalidated outside it. Each
        // referent must be a ManagedSession for the cast to succeed.
        if (sessionRefs != null) {
            Iterator iterator = sessionRefs.iterator();

            while (iterator.hasNext()) {
                WeakReference<Session> ref = (WeakReference) iterator.next();
                ManagedSession session = (ManagedSession) ref.get();

                if (session != null) {
                    if (session.isValid()) {
                        session.invalidate();
                    }
                }
            }

            sessionRefs.clear();
        }
    }
}
