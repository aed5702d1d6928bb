INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('EXFO-FR001', 'Aigle du Canyon', 'Si cette carte est Invoquée : vous pouvez détruire 1 Magie face verso sur le Terrain.', 'VENT', 'Bête Ailée/Effet', 'Commune', 2000, 1200, 5, NULL, NULL, NULL, NULL, NULL),
('EXFO-FR002', 'Géant d''Étain', 'Un colosse de métal terne qui dort au fond des gorges.', 'TERRE', 'Machine/Normal', 'Rare', 2200, 2400, 6, NULL, NULL, NULL, NULL, NULL),
('EXFO-FR003', 'Écho Rocheux', 'Lorsqu''un monstre serait Invoqué : annulez l''Invocation et détruisez-le.', 'Piège Contre', NULL, 'Ultra Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('EXFO-FR004', 'Éboulement', 'Détruisez tous les monstres en Position de Défense sur le Terrain.', 'Magie', NULL, 'Secret Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
