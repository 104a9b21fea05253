/*
 * Declares no members of its own, so it inherits everything from BaseClient.
 */
package app.firebase;

import client.BaseClient;

public final class DynamicLinksImpl extends BaseClient{
}
