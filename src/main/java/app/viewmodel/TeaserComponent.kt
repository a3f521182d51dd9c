package app.viewmodel

/**
 * The teaser module as Koin holds it (TeaserConfigs): the label and source resolvers come with it
 * as its Config.
 */
interface TeaserComponent
