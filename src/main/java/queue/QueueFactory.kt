package queue

/**
 * What the player panel's presenter is made with (ViewModelHost.renderControls); nothing calls a
 * member of it: the panel opens the expanded player through the collapsed player's navigator.
 */
interface QueueFactory
