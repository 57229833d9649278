/*
 * Robolectric tests of the write path and its helpers: parse contexts and field-name checks, write
 * batches committed into the in-memory StoreClient, merge and mask rules, the order of task
 * callbacks, and the range matcher. Most tests go through ProxyHolder, whose int argument selects
 * the behaviour under test: 4 for a parse context and 16 for a range matcher. The constructor that
 * takes only a FirebaseFirestore builds a write batch.
 */
package app.internal;

import static org.junit.Assert.*;
import static paths.DataPath.fromDotted;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import docs.DocumentRef;
import docs.WriteOptions;
import mutations.TransformOp;
import parsing.ParseState;
import paths.DataPath;
import ranges.KeyRange;
import ranges.RangeEntry;
import tasks.BaseTask;
import tasks.TaskHandle;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * A root parse context: the empty path over a new ParseState of the given source.
     */
    static ProxyHolder root(final int source) {
        return new ProxyHolder(new ParseState(source), DataPath.EMPTY, false, 4);
    }

    @Test
    public void parseContextJoinsValidatesAndFillsTheState() {
        final ParseState state = new ParseState(1);
        // copyFrom joins the given path onto the context's path, giving a.b.
        final ProxyHolder child = new ProxyHolder(state, fromDotted("a"), false, 4).copyFrom(fromDotted("b"));
        assertEquals("a.b", ((DataPath) child.secondary).canonical());
        // An empty name is rejected, and the message names the full path where it was found.
        assertEquals("Invalid data. Document fields must not be empty (found in field a.b)",
                assertThrows(IllegalArgumentException.class, () -> child.validateFieldName("")).getMessage());
        // With no base path nothing is tracked or validated.
        assertNull(new ProxyHolder(state, null, false, 4).copyFrom(fromDotted("")).secondary);
        // The old value is ignored; any TransformOp will do here.
        final TransformOp increment = old -> 1;
        // Both calls write into the same shared state. The field goes into the mask, while the
        // transform goes only into the transform list.
        child.addField((DataPath) child.secondary);
        child.addFieldTransform(fromDotted("n"), increment);
        // The transform's path n is not in the mask, so the mask holds just a.b.
        assertEquals(1, state.fieldMask.size());
        assertEquals(increment, state.transforms.get(0).operation);
    }

    @Test
    public void reservedNamesAreRejectedByTheSourceOrdinal() {
        // Sources 1 to 3 (set, merge-set and update) reject the name __x__, while the argument
        // sources 4 and 5 accept it.
        for (int source = 1; source <= 5; ++source) {
            final ProxyHolder context = root(source);
            if (source <= 3) {
                assertThrows(IllegalArgumentException.class, () -> context.copyFrom(fromDotted("__x__")));
            } else {
                context.copyFrom(fromDotted("__x__"));
            }
        }
        // A source outside 1 to 5 makes canUseUserData throw NullPointerException.
        assertThrows(NullPointerException.class, () -> root(6).canUseUserData());
        assertThrows(NullPointerException.class, () -> root(0).canUseUserData());
    }

    @Test
    public void writeBatchCommitsDocumentsAsWritten() {
        final FirebaseFirestore firestore = new FirebaseFirestore();
        final ProxyHolder batch = new ProxyHolder(firestore);
        // A plain set with no mask copies every field, nested maps included.
        batch.setData(new DocumentRef("users/ada", firestore), Map.of("name", "Ada", "home", Map.of("city", "London")), new WriteOptions(false, null));
        final TransformOp count = old -> old == null ? 1 : (Integer) old + 1;
        // A merge masked to name: age is dropped, but the count transform still runs and writes 1,
        // since there is no old value.
        batch.setData(new DocumentRef("users/bob", firestore), Map.of("name", "Bob", "age", 40, "visits", count),
                new WriteOptions(true, List.of(fromDotted("name"))));
        // Commit hands every write to the client in one call and returns a task that is already
        // complete.
        final TaskHandle task = batch.commit();
        assertTrue(task.complete);
        assertEquals(Map.of("name", "Ada", "home", Map.of("city", "London")), firestore.clientProvider.client.documents.get("users/ada"));
        assertEquals(Map.of("name", "Bob", "visits", 1), firestore.clientProvider.client.documents.get("users/bob"));
        // After commit, the batch refuses both another commit and further writes, with the same
        // message.
        final String used = "A write batch can no longer be used after commit() has been called.";
        assertEquals(used, assertThrows(IllegalStateException.class, batch::commit).getMessage());
        assertEquals(used, assertThrows(IllegalStateException.class,
                () -> batch.setData(new DocumentRef("users/cy", firestore), Map.of(), new WriteOptions(false, null))).getMessage());
    }

    @Test
    public void mergeKeepsOtherFieldsAndAMaskLimitsIt() {
        final FirebaseFirestore firestore = new FirebaseFirestore();
        final DocumentRef ref = new DocumentRef("users/ada", firestore);
        final ProxyHolder set = new ProxyHolder(firestore);
        // Seeds the document {a:1, b:1, n:{x:1}} with a plain set.
        set.setData(ref, Map.of("a", 1, "b", 1, "n", Map.of("x", 1)), new WriteOptions(false, null));
        set.commit();
        final ProxyHolder merge = new ProxyHolder(firestore);
        // An unmasked merge adds n.y beside n.x, because nested maps merge leaf by leaf. The empty
        // map e is kept as a field.
        merge.setData(ref, Map.of("b", 2, "n", Map.of("y", 2), "e", Map.of()), new WriteOptions(true, null));
        // The second merge is masked to a, so it writes a=3 and leaves b at 2. Both merges are in
        // one batch and apply in order.
        merge.setData(ref, Map.of("a", 3, "b", 3), new WriteOptions(true, List.of(fromDotted("a"))));
        merge.commit();
        // Expected result: a from the masked merge, b from the first merge, n combined, and e
        // empty.
        assertEquals(Map.of("a", 3, "b", 2, "n", Map.of("x", 1, "y", 2), "e", Map.of()), firestore.clientProvider.client.documents.get("users/ada"));
    }

    @Test
    public void writeBatchRejectsBadInputAndCommitsEmpty() {
        final FirebaseFirestore firestore = new FirebaseFirestore();
        final ProxyHolder batch = new ProxyHolder(firestore);
        final WriteOptions set = new WriteOptions(false, null);
        // Null data throws with a message, before anything is queued.
        assertEquals("Provided data must not be null.", assertThrows(NullPointerException.class,
                () -> batch.setData(new DocumentRef("users/ada", firestore), null, set)).getMessage());
        // A reference that belongs to a different FirebaseFirestore instance is rejected.
        assertThrows(IllegalArgumentException.class, () -> batch.setData(new DocumentRef("users/ada", new FirebaseFirestore()), Map.of(), set));
        // Committing an empty batch still gives a completed task with a null result, and it never
        // creates the store client.
        final TaskHandle task = batch.commit();
        assertTrue(task.complete);
        assertNull(task.result);
        assertNull(firestore.clientProvider.client);
    }

    @Test
    public void taskCallbacksRunOnceInOrderEvenWhenAddedLate() {
        final BaseTask task = new BaseTask();
        final List<String> calls = new ArrayList<>();
        // This callback adds another while the callbacks are being run. The new one is queued
        // behind second instead of running inside first.
        task.addCallback(t -> {
            calls.add("first");
            t.addCallback(u -> calls.add("during"));
        });
        task.addCallback(t -> calls.add("second"));
        // Nothing runs before completion.
        assertTrue(calls.isEmpty());
        task.complete("done");
        // A callback added after completion runs at once and sees the result.
        task.addCallback(t -> calls.add("after " + t.result));
        assertEquals(List.of("first", "second", "during", "after done"), calls);
    }

    @Test
    public void rangeMatcherWantsNestingAnActiveEntryAndAnIdNotExcluded() {
        final KeyRange range = new KeyRange(10, 20);
        // The matcher has the excluded ids [9], the target range 10..20 and a false flag. An entry
        // passes if either range contains the other, its id is not excluded, and it is active.
        final ProxyHolder matcher = new ProxyHolder(List.of(9), range, false, 16);
        // 12..18 lies inside 10..20, and the next entry's 0..30 surrounds it; either kind of
        // nesting matches.
        assertTrue(matcher.matches(new RangeEntry(1, new KeyRange(12, 18), true)));
        assertTrue(matcher.matches(new RangeEntry(1, new KeyRange(0, 30), true)));
        // 15..25 only overlaps the target range, so it fails.
        assertFalse(matcher.matches(new RangeEntry(1, new KeyRange(15, 25), true)));
        // Id 9 is in the excluded list.
        assertFalse(matcher.matches(new RangeEntry(9, new KeyRange(12, 18), true)));
        // An inactive entry fails while the flag is false.
        assertFalse(matcher.matches(new RangeEntry(1, new KeyRange(12, 18), false)));
        // With the flag true and no excluded ids, an inactive entry matches.
        assertTrue(new ProxyHolder(List.of(), range, true, 16).matches(new RangeEntry(1, new KeyRange(12, 18), false)));
    }
}
