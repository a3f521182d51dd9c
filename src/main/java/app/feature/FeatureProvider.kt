package app.feature

/** What MyBrandModule binds its ConfigHolder as; nothing asks it for more than being there. */
interface FeatureProvider
