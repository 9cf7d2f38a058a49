/*
 * Builds UrlRule instances from the @Url annotations on the two fields below, read by reflection,
 * and checks which strings each rule accepts. The default annotation should take http and https
 * URLs with a path, query, fragment, IP host or numeric port. The second annotation limits the
 * scheme to https and forbids fragments.
 */
package com.mobsandgeeks.saripaar.rule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobsandgeeks.saripaar.annotation.Url;

import org.junit.Test;

public class UrlRuleTest {

    /**
     * The two fields are never assigned; they exist only to carry the annotation settings that
     * rule() reads.
     */
    @Url
    private String anyUrl;

    @Url(schemes = {"https"}, allowFragments = false)
    private String secureUrl;

    /**
     * The field name must match a declared field exactly, otherwise getDeclaredField throws
     * NoSuchFieldException and the test fails.
     */
    private static UrlRule rule(String field) throws Exception {
        return new UrlRule(UrlRuleTest.class.getDeclaredField(field).getAnnotation(Url.class));
    }

    @Test
    public void defaultRuleTakesWebUrls() throws Exception {
        UrlRule rule = rule("anyUrl");
        assertTrue(rule.isValid("http://www.example.com/path/page?q=1#top"));
        assertTrue(rule.isValid("https://127.0.0.1:8686/api"));
        assertFalse(rule.isValid(null));
        assertFalse(rule.isValid("www.example.com"));
        assertFalse(rule.isValid("http://exa mple.com"));
        assertFalse(rule.isValid("http://example.com:port"));
        // A path that climbs with ".." segments is expected to be rejected even though the host
        // and scheme are fine.
        assertFalse(rule.isValid("http://example.com/../../etc"));
    }

    @Test
    public void schemesAndFragmentsFromTheAnnotation() throws Exception {
        UrlRule rule = rule("secureUrl");
        // An upper-case "HTTPS" passing shows that the scheme is compared without regard to case.
        assertTrue(rule.isValid("HTTPS://example.com/a"));
        assertFalse(rule.isValid("http://example.com/a"));
        assertFalse(rule.isValid("https://example.com/a#part"));
    }
}
