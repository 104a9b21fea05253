/*
 * Exercises library dispatch classes directly, without MainActivity. CallbackDispatcher and
 * TaskDispatcher are built with a type code, and each code selects a different result from apply,
 * create, get or then. Inputs are built by hand: a real SQLite store opened through
 * TransportProvider, a DependencyContainer filled with components, and tasks from Tasks.forResult
 * and Tasks.forException. Results are often compared with assertSame to show that a code returns a
 * shared instance rather than a new one.
 */
package app.firebase;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.analytics.AnalyticsEventFilter;
import app.recaptcha.TaskDispatcher;
import app.transport.*;

import appcore.AppInstance;
import auth.SignedInUser;
import combined.CombinedSource;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.auth.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import dependencies.DependencyContainer;
import events.EventRules;
import executors.UiThreadExecutor;
import holder.ObjectPair;
import identity.TokenResult;
import inject.InstanceHolder;
import login.SignInResult;
import measurement.MeasurementClient;
import primary.PrimarySource;
import priority.PriorityCodes;
import secondary.SecondarySource;
import session.SessionUser;
import tokens.TokenCallHandler;
import transport.TransportContexts;
import versions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void applyListsOnlyContextsWithEventsDecoded() {
        // TransportProvider type 1 gives the event store's open helper, while type 0 gives
        // TransportComponents.
        SQLiteOpenHelper helper = (SQLiteOpenHelper) new TransportProvider(new InstanceHolder(ctx), 1).get();
        assertEquals("com.google.android.datatransport.events", helper.getDatabaseName());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The columns are id, backend name, priority and extras. Context 3 has no events.
        db.execSQL("INSERT INTO transport_contexts VALUES (1,'cct',2,'aGk='),(2,'log',0,NULL),(3,'idle',1,'eA==')");
        // Context 1 has two events and context 2 has one. The size check shows each context is
        // listed once, and the set compare ignores order while showing that context 3 is left out.
        db.execSQL("INSERT INTO events (context_id) VALUES (1),(1),(2)");
        // The expected values map priority 2 to HIGHEST and 0 to DEFAULT, and keep NULL extras as
        // null.
        Set<Object> expected = Set.of(new TransportContexts("cct", "hi".getBytes(), PriorityCodes.HIGHEST),
                new TransportContexts("log", null, PriorityCodes.DEFAULT));
        List<?> got = (List<?>) new CallbackDispatcher(0).apply(db);
        assertEquals(2, got.size());
        assertEquals(expected, new HashSet<>(got));
    }

    @Test
    public void createReturnsTheComponentEachCodeNames() {
        // create picks what it needs from this container, which holds the Context and one version
        // entry.
        DependencyContainer c = new DependencyContainer();
        c.components.add(ctx);
        c.components.add(new VersionEntry("fire-core", "1.0"));
        DynamicLinksClient links = (DynamicLinksClient) new CallbackDispatcher(0).create(c);
        assertSame(DynamicLinksClient.API, links.api);
        Object fid = new CallbackDispatcher(3).create(c);
        // Type 3 must equal the stored "fid" in the installations preferences; the default ""
        // covers the case where none is stored.
        assertEquals(ctx.getSharedPreferences("com.google.firebase.installations", 0).getString("fid", ""), fid);
        VersionPublisher p = (VersionPublisher) new CallbackDispatcher(4).create(c);
        // The user agent joins name and version with a slash.
        assertEquals("fire-core/1.0", p.getUserAgent());
        assertSame(VersionRegistry.instance, p.registry);
        // A second create returns the same registry instance.
        assertSame(p.registry, ((VersionPublisher) new CallbackDispatcher(4).create(c)).registry);
        assertSame(ExecutorsRegistrar.a.get(), new CallbackDispatcher(25).create(c));
        assertSame(ExecutorsRegistrar.c.get(), new CallbackDispatcher(26).create(c));
        assertSame(ExecutorsRegistrar.b_2.get(), new CallbackDispatcher(27).create(c));
        assertSame(UiThreadExecutor.INSTANCE, new CallbackDispatcher(28).create(c));
        // Type 1 builds a BackendRegistry around the container's Context.
        assertSame(ctx, ((BackendRegistry) new CallbackDispatcher(1).create(c)).components.appContext);
    }

    @Test
    public void backendRegistryMakesAKnownBackendOnce() {
        BackendRegistry r = new BackendRegistry(ctx,
                (TransportComponents) new TransportProvider(new InstanceHolder(ctx), 0).get());
        TransportBackend b = r.getOrCreateBackend("cct");
        // The first call builds the backend and later calls return that same object. A name with
        // no factory, such as "fcm", gives null.
        assertSame(b, r.getOrCreateBackend("cct"));
        assertEquals("cct", b.context.backendName);
        assertSame(ctx, b.context.applicationContext);
        assertEquals(18, b.context.wallClock.type);
        assertEquals(17, b.context.monotonicClock.type);
        assertNull(r.getOrCreateBackend("fcm"));
    }

    @Test
    public void taskDispatcherProvidesAndPassesTokensOn() {
        assertEquals("com.zendevan.app", new TaskDispatcher(new InstanceHolder(ctx), 0).get());
        PrimarySource p = () -> null;
        SecondarySource s = () -> "b";
        CombinedSource cs = (CombinedSource) new TaskDispatcher(new ObjectPair(p, s), 0).create();
        assertSame(p, cs.primary);
        assertSame(s, cs.secondary);
        TaskDispatcher call = new TaskDispatcher((TokenCallHandler) t -> "call:" + t, 0);
        // On success the token is passed to the handler unchanged.
        assertEquals("call:tok", call.then(Tasks.forResult("tok")));
        // A failed token task still calls the handler, with "NO_RECAPTCHA" in place of the token.
        assertEquals("call:NO_RECAPTCHA", call.then(Tasks.forException(new Exception("down"))));
    }

    @Test
    public void taskDispatcherType3SignsInWithTheToken() {
        // Initializes the default app first so that FirebaseAuth.getInstance works.
        AppInstance.initializeApp(ctx);
        // Type 3 signs in with the token result; the uid asserted below is the text after
        // SignedInUser.TOKEN_PREFIX.
        Task<?> t = (Task<?>) new TaskDispatcher(new SessionUser("[DEFAULT]"), 3)
                .then(Tasks.forResult(new TokenResult(SignedInUser.TOKEN_PREFIX + "a@b.c")));
        SignedInUser u = ((SignInResult) t.getResult()).user;
        assertEquals("a@b.c", u.uid);
        assertSame(u, FirebaseAuth.getInstance().f);
    }

    @Test
    public void analyticsFilterDropsBlockedAndMarksCmp() {
        MeasurementClient m = new MeasurementClient();
        AnalyticsEventFilter f = new AnalyticsEventFilter(m);
        Bundle reserved = new Bundle();
        reserved.putString("_o", "app");
        Bundle open = new Bundle();
        open.putString("k", "v");
        // Of these five calls, three are dropped: "_in", the bundle with the reserved "_o" key,
        // and the event logged while "fcm" is blocked. The first argument is recorded as "_name"
        // and the origin as "fcm".
        f.logEvent("_in", new Bundle());
        f.logEvent("open", reserved);
        f.logEvent("_cmp", new Bundle());
        f.logEvent("open", open);
        EventRules.blockedOrigins.add("fcm");
        f.logEvent("open", new Bundle());
        // blockedOrigins is static, so the entry is removed again to keep it from leaking into
        // other tests.
        EventRules.blockedOrigins.remove("fcm");
        assertEquals(2, m.events.size());
        assertEquals("fcm_integration", m.events.get(0).getString("_cis"));
        assertEquals("_cmp", m.events.get(0).getString("_name"));
        assertEquals("v", m.events.get(1).getString("k"));
        assertEquals("open", m.events.get(1).getString("_name"));
        assertEquals("fcm", m.events.get(1).getString("_origin"));
    }

    @Test
    public void zzuAcceptCompletesTheTaskFromTheServiceStatus() {
        TaskCompletionSource<Object> s = new TaskCompletionSource<>();
        // accept completes the given source itself, so the outcome is read from s's task.
        new zzu(new zzab(), new C1.b()).accept(new zzi(), s);
        assertEquals(17, ((ApiException) s.getTask().getException()).status.getStatusCode());
    }
}
