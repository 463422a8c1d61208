package events

/** Posted by the topic manager after it switched the selected topic. */
class TopicSwitchedEvent
