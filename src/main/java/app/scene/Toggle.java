/*
 * Serializable flags: Toggle holds a fixed enabled value, and the nested ToggleState holds a
 * changeable one that starts false.
 */
package app.scene;

import java.io.Serializable;

public final class Toggle implements Serializable
{
        public final boolean enabled;

        public Toggle(boolean enabled)
        {
                this.enabled = enabled;
        }
		
		public static final class ToggleState implements Serializable
        {
                public boolean enabled = false;
        }
}
