// Stand-in for the host client's static access to the client, set by the loader.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public class Static {
    @Getter
    @Setter
    private static Client client;
}
