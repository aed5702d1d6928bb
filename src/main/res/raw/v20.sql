INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SDHS-FR001', 'Héron des Marais', 'Un oiseau patient qui guette les eaux salées à l''aube.', 'EAU', 'Bête Ailée/Normal', 'Commune', 1300, 900, 3, NULL, NULL, NULL, NULL, NULL),
('SDHS-FR002', 'Serpent de Sel', 'Si cette carte est Invoquée : vous pouvez détruire 1 carte face verso sur le Terrain.', 'EAU', 'Serpent de Mer/Effet', 'Ultra Rare', 2200, 1700, 6, NULL, NULL, NULL, NULL, NULL),
('SDHS-FR003', 'Marée Montante', 'Renvoyez tous les monstres en Position d''Attaque de votre adversaire à la main.', 'Piège', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
