/*
 * Plain JUnit checks of Properties and of small Kotlin function objects: identity, item value,
 * null checks, pair makers, and collection or set membership.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.Pair;
import kotlin.collections.IndexedValue;

import org.junit.Test;

public class UtilitiesTest {
    @Test
    public void propertiesGiveBackWhatIsPutAndNameAMissingKey() throws Exception {
        // require returns the stored value or throws a MissingPropertyException whose message
        // quotes the key. find returns null for a missing key.
        Properties properties = new Properties();
        properties.put("host", "example.org");
        assertEquals("example.org", properties.require("host"));
        assertEquals("example.org", properties.find("host"));
        assertNull(properties.find("port"));
        try {
            properties.require("port");
            fail();
        } catch (MissingPropertyException e) {
            assertTrue(e.getMessage().contains("'port'"));
        }
    }

    @Test
    public void functionObjectsGiveTheirResults() {
        assertEquals("a", IdentityMapper.INSTANCE.invoke("a"));
        // IndexedValue(1, "b") maps to its value, not its index.
        assertEquals("b", ItemValueMapper.INSTANCE.invoke(new IndexedValue<>(1, "b")));
        assertTrue(NotNullPredicate.INSTANCE.invoke("x"));
        assertFalse(NotNullPredicate.INSTANCE.invoke(null));
        assertTrue(NullPredicate.INSTANCE.invoke(null));
        assertFalse(NullPredicate.INSTANCE.invoke("x"));
        assertEquals(new Pair<>("k", 1), PairMaker.INSTANCE.invoke("k", 1));
        // Both pair makers build the same Pair from a key and a value.
        assertEquals(new Pair<>("k", 2), PairMakerAlt.INSTANCE.invoke("k", 2));
        assertTrue(new CollectionContainsPredicate(Arrays.asList("a", "b")).invoke("b"));
        assertFalse(new CollectionContainsPredicate(Arrays.asList("a", "b")).invoke("c"));
        HashSet<Object> set = new HashSet<>(Arrays.asList("a"));
        assertTrue(new SetContainsPredicate(set).invoke("a"));
        // The membership predicate reads the set it was given, not a copy: adding z after
        // construction turns false into true.
        SetMembershipPredicate membership = new SetMembershipPredicate(set);
        assertFalse(membership.invoke("z"));
        set.add("z");
        assertTrue(membership.invoke("z"));
    }
}
